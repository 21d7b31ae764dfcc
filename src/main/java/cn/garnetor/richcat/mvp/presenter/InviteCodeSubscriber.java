/*
 * Handles UserPresenter's invite-code response. A success body is sent to the Message target
 * tagged WORK_FRAGMENT_TASK_INCODE_SUCCESS, and any other body is routed as an error carrying the
 * server's msg.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Unlike the other subscribers, success puts the whole BaseResponse in message.obj, not
 * data.getData(). There is no onError override, so failures are left to the base class.
 */
class InviteCodeSubscriber extends ErrorHandleSubscriber<BaseResponse<WithdrawModel>> {
    private final UserPresenter presenter;
    private final Message message;
    InviteCodeSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(BaseResponse<WithdrawModel> data) {
        // Only isSuccess decides the branch, and exactly one of the two paths runs per response.
        if (data.isSuccess()) {
            message.str = "WORK_FRAGMENT_TASK_INCODE_SUCCESS";
            // Receivers must cast obj to BaseResponse<WithdrawModel>, not to WithdrawModel.
            message.obj = data;
            message.handleMessageToTarget();
        } else {
            // A business failure is reported as a FailedHttpException with code 400.
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

}
