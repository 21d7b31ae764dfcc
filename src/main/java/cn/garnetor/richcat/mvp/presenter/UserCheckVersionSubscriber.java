/*
 * Handles the version check for UserPresenter. Both outcomes end in one handleMessageToTarget
 * call: setting_checkversion_sucess carries the model, and setting_checkversion_failed carries
 * readable text. The target therefore sees exactly one reply per response.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Reports a version check result on the given Message as either the CheckVersionModel or readable
 * error text.
 */
class UserCheckVersionSubscriber extends ErrorHandleSubscriber<BaseResponse<CheckVersionModel>> {
    private final UserPresenter presenter;
    private final Message message;
    UserCheckVersionSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(BaseResponse<CheckVersionModel> data) {
        if (data.isSuccess()) {
            message.str = "setting_checkversion_sucess";
            // obj carries only the payload, so a success body whose data is null is passed on as
            // null.
            message.obj = data.getData();
            message.handleMessageToTarget();
        } else {
            // A non-success body goes through onError and ends in the failed status.
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    /**
     * This override does not call super.onError, so only the failed status and its text are
     * produced.
     */
    @Override
    public void onError(Throwable e) {
        message.str = "setting_checkversion_failed";
        // presenter.mContext supplies the resources for turning any throwable into text, including
        // the FailedHttpException built in onNext; the RxErrorHandler given to the constructor
        // never sees these errors.
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext,e);
        message.handleMessageToTarget();
    }
}
