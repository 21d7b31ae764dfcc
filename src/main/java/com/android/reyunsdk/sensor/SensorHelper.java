/*
 * Static holder of the latest accelerometer values. register finds the default accelerometer and
 * attaches one shared listener that copies each event into accelerometer, and unregister detaches
 * it. The field stays null until the first event and keeps its last value after unregister.
 */
package com.android.reyunsdk.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the latest accelerometer reading while registered.
 */
public class SensorHelper {
    public static float[] accelerometer;
    private static SensorManager sensorManager;
    private static final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The values are cloned because the sensor framework may reuse the event's array for
            // later events.
            accelerometer = event.values.clone();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static synchronized void register(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer registers nothing, and accelerometer stays null.
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static synchronized void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
            sensorManager = null;
        }
    }
}
