// Stand-in for the Pangle (ByteDance) ad SDK entry point: no ad service, only the manager the app asks for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();

    /**
     * Does nothing here; Pangle's init starts the SDK with config.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
