/*
 * Reports the result of a withdrawal to the view through the shared Message. A successful response
 * sends its RetrunWithDrawModel under the success key. A false success flag and a failed request
 * both end in onError. onError sends the failed key with a payload derived from the presenter's
 * context and the throwable.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.RetrunWithDrawModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 提现
 */
class ReturnWithdrawSubscriber extends ErrorHandleSubscriber<BaseResponse<RetrunWithDrawModel>> {
    final Message message;
    final UserPresenter userPresenter;

    ReturnWithdrawSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<RetrunWithDrawModel> response) {
        if (response.isSuccess()) {
            message.str = "wallet_activity_return_withdraw_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // Wrapping the server message as a 400 FailedHttpException gives the view one failure
            // path for both server rejections and network errors.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // super.onError is not called, so the shared RxErrorHandler is bypassed and the view's
        // failed-key handler is the only report.
        message.str = "wallet_activity_return_withdraw_failed";
        // Reads mContext from the presenter at the moment of failure, so it depends on the
        // presenter not yet being destroyed.
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
