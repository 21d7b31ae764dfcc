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
 * Same pattern as AccountRecordSubscriber. Success puts getData() into obj, and any failure, from
 * the server or the transport, ends with one "failed" str and a readable error text.
 */
class AccountDecSubscriber extends ErrorHandleSubscriber<BaseResponse<ArithmeticList>> {
    final UserPresenter presenter;
    final Message message;
    AccountDecSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<ArithmeticList> response) {
        if (response.isSuccess()){
            message.str = "mine_activity_account_dec_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable t) {
        // Keep this call ahead of setting str so the RxErrorHandler also handles every failure.
        super.onError(t);
        message.str = "mine_activity_account_dec_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }
}
