/*
 * Sorts a WithdrawModel response into one of four outcomes, first by success flag and then by code
 * string. Success, code "420" and code "421" each fill and send the Message. Any other failure
 * becomes a 400 FailedHttpException.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class AccountWithdrawSubscriber extends ErrorHandleSubscriber<BaseResponse<WithdrawModel>> {
    final UserPresenter presenter;
    final Message message;
    AccountWithdrawSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<WithdrawModel> response) {
        if (response.isSuccess()){
            message.str = "wallet_activity_account_withdraw_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else if (response.getCode().equals("420")){
            message.str = "reyun_fanqiza";
            message.obj = response;
            message.handleMessageToTarget();
        } else if (response.getCode().equals("421")){
            message.str = "withdraw_ziliao";
            message.obj = response;
            message.handleMessageToTarget();
        }else {
            // There is no onError override, so this exception reaches only the RxErrorHandler and
            // no failed str is sent to the target.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
}
