/*
 * Produces device identifiers: the Android ID, the IMEI, a prefixed composite id, and a random
 * UUID that is generated once and kept in SharedPreferences. getDeviceId tries the telephony
 * device id, then the SIM serial, then falls back to getUuid, so it always returns a non-null
 * string tagged with its source. Telephony calls are wrapped in try/catch, so a missing permission
 * yields null or the UUID fallback instead of a crash.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {
    /**
     * Caches the last value from getUuid; it is returned again when no context is given.
     */
    private static String uuid;

    public static String getAndroidId(Context mContext) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the lookup throws.
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context mContext) {
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the default device id when it is non-empty; otherwise, on M and later, it tries
            // slot 0 and then slot 1. Below M with no default id the result stays null, as it does
            // when any call throws.
            if (telephonyManager.getDeviceId() != null
                    && !telephonyManager.getDeviceId().equals("")) {
                imei = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 先取卡槽0，取不到再取卡槽1
                imei = telephonyManager.getDeviceId(0);
                if (imei == null || imei.toString().isEmpty()) {
                    imei = telephonyManager.getDeviceId(1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        String simSerialNumber = "";
        StringBuilder builder = new StringBuilder();
        builder.append("");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Unlike getImei, only slot 0 is tried as a fallback here.
            if (telephonyManager.getDeviceId() != null
                    && !telephonyManager.getDeviceId().equals("")) {
                deviceId = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceId = telephonyManager.getDeviceId(0);
            }

            // Each branch returns a prefix plus a value: an IMEI of 123 gives "imei_123", a SIM
            // serial of 89 gives "sim_89", and the UUID path gives "id" followed directly by the
            // UUID with no underscore. Nothing is appended before a return, so the catch block
            // starts from an empty builder.
            if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
                builder.append("imei_");
                builder.append(deviceId);
                deviceId = builder.toString();
                return deviceId;
            }
            simSerialNumber = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(simSerialNumber)) {
                builder.append("sim_");
                builder.append(simSerialNumber);
                simSerialNumber = builder.toString();
                return simSerialNumber;
            }
            deviceId = getUuid(context);
            if (!TextUtils.isEmpty(deviceId)) {
                builder.append("id");
                builder.append(deviceId);
                deviceId = builder.toString();
                return deviceId;
            }
        } catch (Exception e) {
            // Any exception from the telephony calls, such as a SecurityException, falls back to
            // the same "id" plus UUID form.
            e.printStackTrace();
            builder.append("id");
            builder.append(getUuid(context));
        }
        return builder.toString();
    }

    public static String getUuid(Context context) {
        final String PREFS_FILE = "uuid";
        final String PREFS_DEVICE_ = "uuid_";
        // With a null context there are no preferences, so the method returns whatever uuid was
        // cached by an earlier call, or "" if there is none.
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            uuid = prefs.getString(PREFS_DEVICE_, "");
        }

        // A UUID is generated only when none is stored. commit writes synchronously, so later
        // calls and later process starts read the same value.
        if (prefs != null && TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_, uuid).commit();
        }

        if (uuid == null) {
            uuid = "";
        }

        return uuid;
    }
}
