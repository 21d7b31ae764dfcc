/*
 * Base unit of work for the request queue: each task takes an id from a shared counter and carries
 * a url and payload that update() copies into its HttpRequest. Start() pulls the payload from the
 * callback, then passes the task to native code. End() reads the response and chooses the native
 * flag. run() hands the code and content to the callback, then marks the task finished in
 * TaskManager. Every native call is serialized on the BaseTask class lock.
 */
package com.android.reyunsdk.network.Task;

import com.android.reyunsdk.taskqueue.TaskManager;
import com.android.reyunsdk.http.HttpRequest;
import com.android.reyunsdk.http.HttpResponse;
import com.android.reyunsdk.data.DataInterface;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseTask implements Runnable {

    /**
     * Shared by all tasks, so ids are unique within the process and start at 1.
     */
    static AtomicInteger atomicInteger = new AtomicInteger(0);

    public long createTime;
    public String url;
    public String data;
    public int id;
    public HttpRequest httpRequest = new HttpRequest();
    public HttpResponse httpResponse = null;
    public TaskCallback callBack;
    // 0 代表http请求
    public int type = 0;
    /**
     * Retry() returns this after its native call, and only a value of 1 makes TaskImp resubmit.
     */
    public int retryStatus = 1;
    static public int getTaskID() {
        return atomicInteger.incrementAndGet();
    }

    static public boolean isunwanted() {
        return TaskManager.isunwanted();
    }

    public BaseTask() {
        id = getTaskID();
    }


    /**
     * retry is the allowed retry count and retryTimes counts attempts made; TaskImp stops once
     * retryTimes exceeds retry, so the default 0 allows one attempt.
     */
    public int retry = 0;
    public int retryTimes = 0;
    public int state = 0;
    public int flag = 0;


    // 结束本次任务
    public void End() {

        // -1 stands for no response, so a missing response takes the non-200 branch.
        int responseCode = -1;
        if (httpResponse != null) {
            responseCode = httpResponse.responseCode;
            // data is overwritten with the response body before the native call receives this
            // task.
            data = httpResponse.content;
        }
        // Only HTTP 200 passes false; any other code, or no response, passes true.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            synchronized (BaseTask.class) {
                DataInterface.d(this, false);
            }

        } else {
            synchronized (BaseTask.class) {
                DataInterface.d(this, true);
            }
        }

    }


    // 是否需要重试，返回1代表需要重试
    public int Retry() {
        synchronized (BaseTask.class) {
        DataInterface.g(this, true);
        }
        return retryStatus;
    }

    // 任务开始
    public void Start() {
        // The callback's payload replaces data before the native call and before update() copies
        // it into the request.
        if (callBack != null) {
            data = callBack.getData();
        }
        synchronized (BaseTask.class) {
            DataInterface.g(this, false);

        }
        update();

    }

    @Override
    public void run() {
        // A missing response is reported as code -1 with empty content.
        if (callBack != null) {
            int code = -1;
            String content = "";
            if (httpResponse != null) {
                code = httpResponse.responseCode;
                content = httpResponse.content;
            }
            callBack.onResult(code, content);
        }
        // Runs whether or not a callback is set.
        TaskManager.markFinished(this);

    }

    public void update() {
        // Null fields leave the request's existing url or data unchanged.
        if (url != null) {
            httpRequest.setUrl(url);
        }
        if (data != null) {
            httpRequest.setData(data);
        }
    }

}
