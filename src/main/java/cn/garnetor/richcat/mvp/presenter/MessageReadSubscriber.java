/*
 * Reports a read request to the view. The server's BaseResponse decides the outcome: success posts
 * only a key, and a failed body becomes a FailedHttpException carrying the server's message and
 * status 400, which then takes the same onError path as a network error.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class MessageReadSubscriber extends ErrorHandleSubscriber<BaseResponse> {
    private final UserPresenter presenter;
    private final Message message;
    MessageReadSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(BaseResponse data) {
        if (data.isSuccess()) {
            // obj is not set on success, so it keeps whatever value the caller left in the
            // Message.
            message.str = "message_activity_read_success";
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable e) {
        // The shared error handler runs first, then the view receives the failure key with
        // readable text.
        super.onError(e);
        message.str = "message_activity_read_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext,e);
        message.handleMessageToTarget();
    }
}
