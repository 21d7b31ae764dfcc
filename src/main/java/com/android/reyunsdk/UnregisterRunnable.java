/*
 * Sleeps for the delay given by HelpInfo.listen, then unregisters the sensors; an interrupted
 * sleep unregisters them early.
 */
package com.android.reyunsdk;

import com.android.reyunsdk.sensor.SensorHelper;

final class UnregisterRunnable implements Runnable {
    private int delayMillis;
    UnregisterRunnable(int delay)
    {
        this.delayMillis = delay;
    }
    @Override
    public final void run() {
        try {
            Thread.sleep(this.delayMillis);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        SensorHelper.unregister();

    }
}
