/*
 * Reports the outcome of the Xinge login call to the view through a Message. Success sends the
 * whole response, and errors send only a key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class XingeLoginSubscriber extends ErrorHandleSubscriber<BaseResponse> {
    final UserPresenter userPresenter;
    final Message message;

    XingeLoginSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse obj) {
        // Posts the success key whatever obj reports. The receiver gets the full BaseResponse and
        // must check it itself.
        message.str = "xinge_login_sucess";
        message.obj = obj;
        message.handleMessageToTarget();
    }

    @Override
    public void onError(Throwable t) {
        // The RxErrorHandler runs first. message.obj is not set, so the view gets only the failed
        // key.
        super.onError(t);
        message.str = "xinge_login_failed";
        message.handleMessageToTarget();
    }
}
