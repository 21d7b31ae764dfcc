/*
 * Handles the device-login response for the view behind LoginPresenter. Success forwards the
 * FurtherEntity under "login_device_sucess". Code "420" forwards the whole BaseResponse under
 * "reyun_fanqiza". Any other code hides loading and shows the server msg directly. Stream errors
 * go to ErrorHandleSubscriber's own handling, since onError is not overridden here.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.FurtherEntity;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class DeviceLoginSubscriber extends ErrorHandleSubscriber<BaseResponse<FurtherEntity>> {
    final LoginPresenter presenter;
    final Message message;

    DeviceLoginSubscriber(LoginPresenter presenter, RxErrorHandler errorHandler, Message message) {
        super(errorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<FurtherEntity> baseResponse) {
        if (baseResponse.isSuccess()) {
            message.str = "login_device_sucess";
            message.obj = baseResponse.getData();
            message.handleMessageToTarget();
        } else if(baseResponse.getCode().equals("420")){
            message.str = "reyun_fanqiza";
            message.obj = baseResponse;
            message.handleMessageToTarget();
        }
        else {
            // This failure path does not build a Message; it calls the target view directly.
            message.getTarget().hideLoading();
            message.getTarget().showMessage(baseResponse.getMsg());
        }
    }
}
