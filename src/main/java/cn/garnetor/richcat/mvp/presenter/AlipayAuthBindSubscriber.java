/*
 * Reports the Alipay auth-binding result. A successful response is dispatched to the view with its
 * BindAuthEntity under the success key. A response whose success flag is false makes the view hide
 * its loading indicator and show the server's message directly. No message is sent for that case,
 * and transport errors are left to the base class's onError.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.BindAuthEntity;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 支付宝授权绑定
 */
class AlipayAuthBindSubscriber extends ErrorHandleSubscriber<BaseResponse<BindAuthEntity>> {
    final Message message;
    final UserPresenter userPresenter;

    AlipayAuthBindSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<BindAuthEntity> response) {
        if (response.isSuccess()){
            // The view's handler must match this key character for character.
            message.str = "wallet_activity_zfb_auth_bind_successs";
            message.obj = response.getData();
            message.handleMessageToTarget();
        }else {
            // The view is called directly here rather than through handleMessageToTarget, so no
            // failure key is ever dispatched.
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
