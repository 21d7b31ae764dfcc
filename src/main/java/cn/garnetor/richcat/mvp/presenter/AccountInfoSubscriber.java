/*
 * Reports the account-info response to the view through the shared Message. A successful response
 * sends its AccountModel under the success key. Any failure sends an error payload under the
 * failed key, whether the server's flag is false or the request itself fails.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.AccountModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 账户信息
 */
class AccountInfoSubscriber extends ErrorHandleSubscriber<BaseResponse<AccountModel>> {
    final Message message;
    final UserPresenter userPresenter;

    AccountInfoSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<AccountModel> response) {
        // The success flag comes from the server's response body, so a reply that arrives normally
        // can still take the failure path.
        if (response.isSuccess()) {
            message.str = "wallet_activity_account_info_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // A server-side rejection is wrapped as a 400 FailedHttpException so it takes the same
            // onError path as a transport error.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // super.onError hands the throwable to the shared RxErrorHandler before the view hears of
        // it. Server rejections routed here from onNext go through that handler too.
        super.onError(t);
        message.str = "wallet_activity_account_info_failed";
        // The payload is derived from the presenter's context and the throwable, so mContext must
        // still be set when an error arrives.
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
