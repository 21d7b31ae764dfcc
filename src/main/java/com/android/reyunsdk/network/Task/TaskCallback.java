/*
 * Supplies a task's request payload and receives its final response code and body.
 */
package com.android.reyunsdk.network.Task;

public interface TaskCallback {
    String getData();
    void onResult(int code, String data);
}
