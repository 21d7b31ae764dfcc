/*
 * Handles the claim response. When the server reports success, the SignCatModel is posted to the
 * view under a success key. A server failure is wrapped as a status-400 FailedHttpException and
 * sent to onError.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.SignCatModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

//领取猫粮
class TaskCatSubscriber extends ErrorHandleSubscriber<BaseResponse<SignCatModel>> {
    private final UserPresenter presenter;
    private final Message message;
    TaskCatSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(BaseResponse<SignCatModel> data) {
        if (data.isSuccess()) {
            message.str = "work_fragment_task_cat_success";
            message.obj = data.getData();
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable e) {
        // Failures reach only the error handler: no failure Message is posted, so the view hears
        // from this request only when it succeeds.
        super.onError(e);
    }
}
