/*
 * Splits a WithdrawModel response by success and by code. Success and code "420" send the whole
 * response in obj. Code "421" shows a fixed text on the target without sending the Message.
 * Anything else becomes a 400 FailedHttpException, which only the RxErrorHandler handles because
 * there is no onError override.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class IdentityWithdrawSubscriber extends ErrorHandleSubscriber<BaseResponse<WithdrawModel>> {
    final UserPresenter presenter;
    final Message message;
    IdentityWithdrawSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<WithdrawModel> response) {
        if (response.isSuccess()){
            message.str = "IdentityActivity_account_withdraw_success";
            // Unlike AccountWithdrawSubscriber, success puts the whole response, not getData(),
            // into obj.
            message.obj = response;
            message.handleMessageToTarget();
        } else if (response.getCode().equals("420")){
            message.str = "reyun_fanqiza";
            message.obj = response;
            message.handleMessageToTarget();
        } else if (response.getCode().equals("421")){
            // This branch shows text without setting a str, so the target gets no Message to react
            // to.
            message.getTarget().hideLoading();
            message.getTarget().showMessage("资料审核中");
        }else {
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
}
