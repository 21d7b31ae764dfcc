/*
 * Receives a raw retrofit Response<TaskList> instead of a BaseResponse, so success is judged by
 * the HTTP status alone. A successful body goes to the target under the task-list success str.
 * Non-2xx responses and transport errors both end in onError, which sends the failed str with
 * readable text.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.TaskList;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;
import retrofit2.Response;

class TaskListSubscriber extends ErrorHandleSubscriber<Response<TaskList>> {
    final UserPresenter presenter;
    final Message message;
    TaskListSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onError(Throwable t) {
        // There is no super.onError call, so the RxErrorHandler never sees these failures.
        message.str = "work_fragment_task_list_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }

    /**
     * A non-2xx retrofit Response, whose body() is null, goes to onError.
     */
    @Override
    public void onNext(Response<TaskList> response) {
        if (!response.isSuccessful()) {
            onError(new HttpException(response));
            // The return keeps the success branch from also sending a Message after the failure
            // one.
            return;
        }
        message.str = "work_fragment_task_list_success";
        message.obj = response.body();
        message.handleMessageToTarget();
    }
}
