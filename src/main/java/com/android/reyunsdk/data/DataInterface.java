/*
 * Static native declarations that take a task plus a flag, or an int plus a byte array; their
 * bodies live outside Java.
 */
package com.android.reyunsdk.data;

import com.android.reyunsdk.network.Task.BaseTask;

public class DataInterface {

    public static native void p(int reyunid, byte[] bytearray);
    public static native void d(BaseTask task, boolean isdel);
    public static native void g(BaseTask task, boolean isRetry);
}
