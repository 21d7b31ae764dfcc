/*
 * Reports the result of fetching Alipay authorization info, with the same two outcomes as the
 * binding subscriber but its own success key. On success the BindAuthEntity goes to the view
 * through the Message. On a false success flag the view hides loading and shows the server text
 * itself. Errors thrown by the request reach only the base class's onError.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.BindAuthEntity;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 获取支付宝授权
 */
class AlipayAuthInfoSubscriber extends ErrorHandleSubscriber<BaseResponse<BindAuthEntity>> {
    final Message message;
    final UserPresenter userPresenter;

    AlipayAuthInfoSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<BindAuthEntity> response) {
        if (response.isSuccess()){
            // The view's handler must match this key character for character.
            message.str = "wallet_activity__zfb_auth_info_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        }else {
            // Loading is hidden before the message is shown, so the indicator is gone whatever
            // showMessage does.
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
