/*
 * Reports whether the mail query succeeded. On success the view gets the HasMail data under the
 * success key. An unsuccessful BaseResponse becomes a FailedHttpException with status 400 and goes
 * through onError to the failed key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.HasMail;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class HasMailSubscriber extends ErrorHandleSubscriber<BaseResponse<HasMail>> {
    final UserPresenter userPresenter;
    final Message message;

    HasMailSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<HasMail> obj) {
        if (obj.isSuccess()) {
            message.str = "mail_activity_has_success";
            message.obj = obj.getData();
            message.handleMessageToTarget();
        } else {
            // The status 400 here is fixed and does not come from the response. Only the server's
            // msg is carried forward.
            onError(new FailedHttpException(obj.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // This onError does not call super.onError, so these errors reach the view but not the
        // RxErrorHandler.
        message.str = "mail_activity_has_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
