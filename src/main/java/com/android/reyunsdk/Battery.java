/*
 * Reads the sticky battery-changed broadcast into a Battery and packs it into bytes: three plug
 * flags, a zero byte, six big-endian ints, then the technology name ended by a zero byte. The
 * static context must be set first, which HelpInfo.Init does.
 */
package com.android.reyunsdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class Battery {
    boolean AC = false;
    boolean USB = false;
    boolean Wireless = false;
    String technology;
    int health;
    int level;
    int scale;
    int status;
    int temperature;
    /**
     * Must hold a context before getBatteryInfo runs, since registerReceiver is called on it.
     */
    public static Context context;
    int voltage;

    Battery() {
    }

    /**
     * Layout: bytes 0-2 are the AC, USB and wireless flags as 0 or 1 and byte 3 is zero. Bytes
     * 4-27 hold status, health, level, scale, voltage and temperature. Then come the technology
     * bytes in the default charset and a closing 0, so for "Li-ion" that is 28 + 6 + 1 = 35 bytes.
     * Any exception, a null technology for instance, returns null.
     */
    byte[] toBytes() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(10 + this.technology.length() + 20);
            DataOutputStream dos = new DataOutputStream(bos);

            dos.writeBoolean(this.AC);
            dos.writeBoolean(this.USB);
            dos.writeBoolean(this.Wireless);

            dos.write(0);

            dos.writeInt(this.status);
            dos.writeInt(this.health);

            dos.writeInt(this.level);
            dos.writeInt(this.scale);

            dos.writeInt(this.voltage);
            dos.writeInt(this.temperature);

            dos.write(technology.getBytes());

            dos.write(0);
            dos.flush();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] getBatteryInfo() {
        Battery info = new Battery();
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver returns the current sticky intent without subscribing to later changes.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        info.level = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
        info.scale = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_SCALE);
        info.health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        info.voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        info.temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        info.technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        info.status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // At most one flag is true because all compare the same plugged value; -1 or 0 leaves all
        // three false.
        info.USB = (plugged == BatteryManager.BATTERY_PLUGGED_USB);
        info.AC = (plugged == BatteryManager.BATTERY_PLUGGED_AC);
        info.Wireless = (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        return info.toBytes();
    }
}
