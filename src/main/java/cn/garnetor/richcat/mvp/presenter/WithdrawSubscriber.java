/*
 * Reports a withdraw check to the target. Success sends the whole BaseResponse under the
 * check-withdraw success str. Any failed response becomes a 400 FailedHttpException.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class WithdrawSubscriber extends ErrorHandleSubscriber<BaseResponse<WithdrawModel>> {
    final UserPresenter presenter;
    final Message message;
    WithdrawSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<WithdrawModel> response) {
        if (response.isSuccess()){
            message.str = "wallet_activity_check_withdraw_success";
            // obj is the whole response rather than getData(), so the target receives a
            // BaseResponse here.
            message.obj = response;
            message.handleMessageToTarget();
        } else {
            // With no onError override, this exception and transport errors reach only the
            // RxErrorHandler, and the target gets no failed str.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
}
