/*
 * Builds the extra key-value data attached while a crash is handled; each call returns a new map
 * whose single entry is read from the stored preferences at that moment.
 */
package cn.garnetor.richcat.app;

import cn.garnetor.richcat.app.prefs.AppPrefs;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the signed-in user's id to each crash report Bugly sends.
 */
class CrashHandleCallback extends CrashReport.CrashHandleCallback {
    final MyApplication application;

    CrashHandleCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns the stored id into text, whatever its type.
        map.put("user_id", "" + AppPrefs.getUserId(application));
        return map;
    }
}
