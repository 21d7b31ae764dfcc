/*
 * Reports a bind request's outcome to the view. The response is untyped, so success sends only the
 * key with no payload. A false success flag is wrapped as a 400 FailedHttpException and routed to
 * onError. onError sends the failed key with a payload built from the presenter's context and the
 * throwable.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 请求绑定
 */
class BindRequestSubscriber extends ErrorHandleSubscriber<BaseResponse> {
    final Message message;
    final UserPresenter userPresenter;

    BindRequestSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.isSuccess()){
            message.str = "bind_activity_user_request_bind_success";
            // Only message.str is set here; obj is left as the Message already held it.
            message.handleMessageToTarget();
        }else {
            onError(new FailedHttpException(response.getMsg(),HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // super.onError is not called, so the shared RxErrorHandler never sees this throwable and
        // the Message is the only report.
        message.str = "bind_activity_user_request_bind_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext,t);
        message.handleMessageToTarget();
    }
}
