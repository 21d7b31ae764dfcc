/*
 * Turns the version-check response into a message for the login view. A successful BaseResponse
 * sends its CheckVersionModel under "setting_checkversion_sucess". A server-side failure is sent
 * through onError, so it and any stream error both end as "setting_checkversion_failed".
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

class CheckVersionSubscriber extends ErrorHandleSubscriber<BaseResponse<CheckVersionModel>> {
    final LoginPresenter presenter;
    final Message message;

    CheckVersionSubscriber(LoginPresenter presenter, RxErrorHandler errorHandler, Message message) {
        super(errorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<CheckVersionModel> baseResponse) {
        if (baseResponse.isSuccess()) {
            message.str = "setting_checkversion_sucess";
            message.obj = baseResponse.getData();
            message.handleMessageToTarget();

        } else {
            // Wrapping the server msg with HTTP 400 lets HttpErrorMessages format business
            // failures the same way as transport errors.
            onError(new FailedHttpException(baseResponse.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    /**
     * Overriding onError keeps errors away from the RxErrorHandler; the text is built from the
     * presenter's mContext.
     */
    @Override
    public void onError(Throwable t) {
        message.str = "setting_checkversion_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext, t);
        message.handleMessageToTarget();
    }
}
