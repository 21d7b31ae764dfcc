/*
 * Reports the result of an SMS code request to the target as a success or failed str. A failed
 * response is turned into a 400 FailedHttpException and passed to onError. onError fills obj with
 * readable text and sends the Message.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Uses the raw BaseResponse because no data is read. On success handleMessageToTarget() is called without setting
 * obj.
 */
class SmsCodeSubscriber extends ErrorHandleSubscriber<BaseResponse> {
    final UserPresenter presenter;
    final Message message;
    SmsCodeSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse retDataResponse) {
        if (retDataResponse.isSuccess()){
            message.str = "bind_activity_user_request_sms_code_success";
            // obj keeps whatever value it already held on this Message, so only str carries the
            // outcome.
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(retDataResponse.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // super.onError is not called, so failures reach only the target and never the
        // RxErrorHandler.
        message.str = "bind_activity_user_request_sms_code_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }
}
