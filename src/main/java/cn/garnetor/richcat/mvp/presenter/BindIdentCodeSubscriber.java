package cn.garnetor.richcat.mvp.presenter;

import android.graphics.Bitmap;

import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Delivers a Bitmap to the view under the ident-code success key. Errors go to the view under the
 * failed key, with text from HttpErrorMessages.
 */
class BindIdentCodeSubscriber extends ErrorHandleSubscriber<Bitmap> {
    final UserPresenter userPresenter;
    final Message message;

    BindIdentCodeSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(Bitmap t) {
        // The try covers the view's handling of the message too. An exception thrown there is
        // printed instead of going to onError, so the view never gets a failure message for it.
        try {
            message.obj = t;
            message.str = "bind_activity_user_request_ident_code_success";
            message.handleMessageToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        // This override never calls super.onError, so the error reaches the view but not the
        // RxErrorHandler.
        message.str = "bind_activity_user_request_ident_code_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
