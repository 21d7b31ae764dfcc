/*
 * Sends the invite data to the view when the BaseResponse reports success. Otherwise the server's
 * msg is wrapped in a FailedHttpException with status 400 and handled by onError, which posts the
 * failed key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.InviteModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class InviteSubscriber extends ErrorHandleSubscriber<BaseResponse<InviteModel>> {
    final UserPresenter userPresenter;
    final Message message;

    InviteSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<InviteModel> obj) {

        if (obj.isSuccess()) {
            message.str = "my_invite_activity_request_success";
            message.obj = obj.getData();
            message.handleMessageToTarget();
        } else {
            // Sending this through onError rather than posting directly keeps a single failure
            // path, so the RxErrorHandler sees refused requests too.
            onError(new FailedHttpException(obj.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }

    }

    @Override
    public void onError(Throwable t) {
        // RxErrorHandler handling runs before the Message is filled and sent.
        super.onError(t);
        message.str = "my_invite_activity_request_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
