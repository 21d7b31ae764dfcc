// Stand-in for Tencent MTA StatService: analytics, records nothing.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {
    /**
     * Sends nothing, unlike MTA, which reports events.
     */
    public static void setContext(Application application) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
