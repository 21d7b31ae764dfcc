/*
 * Turns the message list response into one Message for the view: the body goes out under a success
 * key when the HTTP status is successful, and every failure goes out as readable text under a
 * failure key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.MessageList;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;
import retrofit2.Response;

class MessageListSubscriber extends ErrorHandleSubscriber<Response<MessageList>> {
    private final UserPresenter presenter;
    private final Message message;
    MessageListSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(Response<MessageList> data) {
        // Non-2xx responses reach onNext too; wrapping them in an HttpException gives them the
        // same error text as network failures, and the return prevents a success post.
        if (!data.isSuccessful()) {
            onError(new HttpException(data));
            return;
        }
        message.str = "message_activity_list_success";
        message.obj = data.body();
        message.handleMessageToTarget();
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the BaseResponse subscribers, this override skips super.onError, so the shared
        // error handler is bypassed.
        message.str = "message_activity_list_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext,e);
        message.handleMessageToTarget();
    }

}
