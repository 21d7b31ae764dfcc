/*
 * Reports whether marking mail as read worked. The response is an untyped BaseResponse because no
 * data is needed. Success sends only a key, and failure goes through onError with the server's msg
 * and status 400.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class MailReadSubscriber extends ErrorHandleSubscriber<BaseResponse> {
    final UserPresenter userPresenter;
    final Message message;

    MailReadSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse obj) {
        // Only message.str changes on success. message.obj is not set here, so the view should
        // rely on the key alone.
        if (obj.isSuccess()) {
            message.str = "mail_activity_read_success";
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(obj.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }

    }

    @Override
    public void onError(Throwable t) {
        // Lets the RxErrorHandler handle the error, then sends the failed key with text built from
        // the presenter's context.
        super.onError(t);
        message.str = "mail_activity_read_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
