/*
 * HTTP task run on TaskManager's queue: exec() submits it, and each run executes the request once.
 * On HTTP 200, exhausted retries or a declined retry, it ends the task and notifies the callback.
 * Otherwise it refreshes the request and resubmits itself.
 */
package com.android.reyunsdk.network.Task;

import com.android.reyunsdk.taskqueue.TaskManager;
import com.android.reyunsdk.http.HttpClient;
import com.android.reyunsdk.http.HttpRequest;

import java.net.HttpURLConnection;

public class TaskImp extends BaseTask {

    public TaskImp(int reyunID, int taskType) {
        httpRequest.type = taskType;
        this.type = reyunID;
    }

    public TaskImp(HttpRequest request) {
        this.httpRequest = request;
    }

    public TaskImp(String url) {
        type = 0;
        httpRequest = new HttpRequest(url, 1);
    }

    public TaskImp(String url, String data) {
        httpRequest = new HttpRequest(url, 2);
        if (data != null) {
            this.httpRequest.body = data;
        }
    }


    public void exec() {
        TaskManager.submit(this);
    }

    @Override
    public void run() {
        // Start() runs only on the first attempt, so the payload is fetched once per task.
        if (retryTimes == 0) {
            Start();
        }
        this.httpResponse = HttpClient.execute(httpRequest);
        retryTimes++;
        //请求成功或无需重试时结束任务，否则重新提交
        if ((httpResponse != null && httpResponse.responseCode == HttpURLConnection.HTTP_OK) || retry < retryTimes || 1 != Retry()) {
            End();
            super.run();

        } else {
            update();
            TaskManager.submit(this);
        }

    }
}
