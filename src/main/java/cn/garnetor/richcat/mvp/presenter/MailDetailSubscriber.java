/*
 * Handles the reply to a mail detail request. Success sends the MessageModel under the mail detail
 * success key. An unsuccessful BaseResponse becomes a FailedHttpException with status 400 and goes
 * to onError, which sends the failed key with error text.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.MessageModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class MailDetailSubscriber extends ErrorHandleSubscriber<BaseResponse<MessageModel>> {
    final UserPresenter userPresenter;
    final Message message;

    MailDetailSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<MessageModel> obj) {

        // Example: a reply that does not report success with msg "x" reaches the view as the
        // failed key, with obj set to HttpErrorMessages text built from that exception.
        if (obj.isSuccess()) {
            message.str = "mail_activity_detail_success";
            message.obj = obj.getData();
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(obj.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }

    }

    @Override
    public void onError(Throwable t) {
        // Runs the RxErrorHandler first. The view is then told under the mail detail failed key.
        super.onError(t);
        message.str = "mail_activity_detail_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
