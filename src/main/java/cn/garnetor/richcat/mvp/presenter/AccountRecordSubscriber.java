/*
 * Delivers an AccountRecordList response to the view through the Message passed to the
 * constructor. Success sends getData() under the record success str. A failed response is rethrown
 * into onError as a 400 FailedHttpException. onError first lets the RxErrorHandler see the error,
 * then sends the failed str with readable text in obj.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.AccountRecordList;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class AccountRecordSubscriber extends ErrorHandleSubscriber<BaseResponse<AccountRecordList>> {
    final UserPresenter presenter;
    final Message message;
    AccountRecordSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<AccountRecordList> response) {
        if (response.isSuccess()){
            message.str = "wallet_activity_account_record_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // Routing a failed response through onError gives server-side and transport failures
            // the same "failed" str.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable t) {
        // Runs the base RxErrorHandler path before the Message is filled and sent, for server and
        // transport failures alike.
        super.onError(t);
        message.str = "wallet_activity_account_record_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }
}
