/*
 * Watches a RetrunWithDrawModel response for code "421" and forwards it to the target under the
 * withdraw_ziliao str. AccountWithdrawSubscriber sends the same str for that code. Nothing else
 * leaves this class.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.RetrunWithDrawModel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class WithdrawInfoSubscriber extends ErrorHandleSubscriber<BaseResponse<RetrunWithDrawModel>> {
    final UserPresenter presenter;
    final Message message;
    WithdrawInfoSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<RetrunWithDrawModel> response) {
        // Only code "421" reaches handleMessageToTarget(), with the whole response in obj. Success and every other
        // code are ignored.
        if (response.getCode().equals("421")){
            message.str = "withdraw_ziliao";
            message.obj = response;
            message.handleMessageToTarget();
        }
    }

    /**
     * The empty body drops every transport error: nothing reaches the RxErrorHandler or the
     * target.
     */
    @Override
    public void onError(Throwable t) {
    }
}
