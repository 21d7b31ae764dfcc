/*
 * Installs itself as the default uncaught-exception handler and chains to whichever handler was
 * the default before Init. Calling Init twice chains two instances, so each crash is logged twice.
 */
package com.android.reyunsdk.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception under the SDK's tag, then hands it to the handler that was in place
 * before.
 */
public class Crash implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private Crash(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static void Init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new Crash(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("REYUNSDK", "crash in " + thread.getName(), ex);
        // With no earlier handler, the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
