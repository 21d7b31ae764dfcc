/*
 * Sends the DoubleResult of a successful task-sign request to the target under its double success
 * str. onNext fills str and obj on the Message passed to the constructor before
 * handleMessageToTarget() sends it.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.DoubleResult;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * No onError override. Failed responses and transport errors reach only the RxErrorHandler, and no
 * "failed" str is set, unlike TaskSignSubscriber.
 */
class TaskSignDoubleSubscriber extends ErrorHandleSubscriber<BaseResponse<DoubleResult>> {
    final UserPresenter presenter;
    final Message message;
    TaskSignDoubleSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<DoubleResult> response) {
        if (response.isSuccess()){
            message.str = "work_fragment_task_sign_success_double";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // A server-side failure becomes FailedHttpException(msg, 400) and goes straight to the
            // base handler. An example is isSuccess() false with some msg.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
}
