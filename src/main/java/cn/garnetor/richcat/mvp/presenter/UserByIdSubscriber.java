/*
 * Reports personal-centre data to the view. A successful response is dispatched with its
 * UserInfoModel under the success key. A response with a false success flag makes the view hide
 * loading and show the server's text directly, with no key sent. Errors raised by the request go
 * only to the base class's onError.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 获取个人中心数据
 */
class UserByIdSubscriber extends ErrorHandleSubscriber<BaseResponse<UserInfoModel>> {
    final Message message;
    final UserPresenter userPresenter;

    UserByIdSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<UserInfoModel> response) {
        if (response.isSuccess()) {
            // The view's handler must match this key exactly; it differs from the key
            // UserInfoSubscriber uses for the same model type.
            message.str = "user_activity_user_userid_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
