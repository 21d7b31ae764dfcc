// Stand-in for Tencent MTA StatConfig: analytics settings, kept nowhere.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    /**
     * Stores nothing, unlike MTA's config.
     */
    public static void setDebugEnable(boolean debug) {
    }

    public static void setAppKey(Context context, String appKey) {
    }

    public static void setInstallChannel(Context context, String channel) {
    }

    public static void setEnableStatService(boolean enable) {
    }
}
