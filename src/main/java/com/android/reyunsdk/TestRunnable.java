/*
 * Runs the native HelpInfo.Test when ThreadTest submits it to the task executor.
 */
package com.android.reyunsdk;

final class TestRunnable implements Runnable {
    @Override
    public final void run() {
        HelpInfo.Test();
    }
}
