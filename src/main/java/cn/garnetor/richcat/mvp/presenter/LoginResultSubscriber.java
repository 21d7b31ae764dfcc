/*
 * Handles the account-login response for the view behind LoginPresenter. Success forwards the
 * LoginEntity under "loginactivity_login_sucess". Code "420" forwards the whole BaseResponse under
 * "login_reyun_fanqiza". Any other code hides loading and shows the server msg. Transport errors
 * fall to ErrorHandleSubscriber's handling, because onError is not overridden.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.LoginEntity;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class LoginResultSubscriber extends ErrorHandleSubscriber<BaseResponse<LoginEntity>> {
    final LoginPresenter presenter;
    final Message message;

    LoginResultSubscriber(LoginPresenter presenter, RxErrorHandler errorHandler, Message message) {
        super(errorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<LoginEntity> baseResponse) {
        if (baseResponse.isSuccess()) {
            message.str = "loginactivity_login_sucess";
            message.obj = baseResponse.getData();
            message.handleMessageToTarget();
        } else if(baseResponse.getCode().equals("420")){
            message.str = "login_reyun_fanqiza";
            message.obj = baseResponse;
            message.handleMessageToTarget();
        }
        else {
            message.getTarget().hideLoading();
            message.getTarget().showMessage(baseResponse.getMsg());
        }
    }
}
