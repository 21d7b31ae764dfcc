/*
 * Reports a task-sign request to the target. On success it sends TaskResult data; on failure it
 * sends the task-sign failed str with readable text. A failed response is converted into a 400
 * FailedHttpException and sent through onError. Server-side and transport failures therefore
 * follow one path that ends in handleMessageToTarget().
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.TaskResult;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class TaskSignSubscriber extends ErrorHandleSubscriber<BaseResponse<TaskResult>> {
    final UserPresenter presenter;
    final Message message;
    TaskSignSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<TaskResult> response) {
        if (response.isSuccess()){
            message.str = "work_fragment_task_sign_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // The base handler runs before the "failed" str is set, so both the RxErrorHandler and the
        // view see each failure.
        super.onError(t);
        message.str = "work_fragment_task_sign_failed";
        // The text is built from the presenter's mContext and the throwable, replacing any
        // TaskResult left in obj.
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }
}
