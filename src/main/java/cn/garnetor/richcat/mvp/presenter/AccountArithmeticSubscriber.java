/*
 * Turns one ArithmeticList response into a Message for the presenter's view. onNext sends the data
 * of a successful response under the arithmetic success str. A failed response becomes a
 * FailedHttpException that goes through onError. There both server-side and transport failures
 * reach the RxErrorHandler first, then the target, under the failed str with a readable text.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.ArithmeticList;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Shares the ArithmeticList type with AccountDecSubscriber. Only the str values differ, so the two
 * must keep distinct success and failure values.
 */
class AccountArithmeticSubscriber extends ErrorHandleSubscriber<BaseResponse<ArithmeticList>> {
    final UserPresenter presenter;
    final Message message;
    AccountArithmeticSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<ArithmeticList> response) {
        if (response.isSuccess()){
            message.str = "mine_activity_account_ARITHMETIC_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // A response whose isSuccess() is false becomes an exception carrying the server msg
            // and HTTP code 400. For example, a msg of "x" yields FailedHttpException("x", 400).
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable t) {
        super.onError(t);
        message.str = "mine_activity_account_ARITHMETIC_failed";
        // obj now holds text built from the presenter's mContext and the throwable, replacing any
        // ArithmeticList left there by an earlier success on the same Message.
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }
}
