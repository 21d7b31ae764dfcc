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
    public void onNext(BaseResponse<WithdrawModel> loginEntity) {
        // Order matters: isSuccess() is checked before codes "420" and "421". Success puts only
        // getData() into obj, while "420" and "421" put the whole response there.
        if (loginEntity.isSuccess()){
            message.str = "wallet_activity_account_withdraw_success";
            message.obj = loginEntity.getData();
            message.handleMessageToTarget();
        } else if (loginEntity.getCode().equals("420")){
            message.str = "reyun_fanqiza";
            message.obj = loginEntity;
            message.handleMessageToTarget();
        } else if (loginEntity.getCode().equals("421")){
            message.str = "withdraw_ziliao";
            message.obj = loginEntity;
            message.handleMessageToTarget();
        }else {
            onError(new FailedHttpException(loginEntity.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
}
