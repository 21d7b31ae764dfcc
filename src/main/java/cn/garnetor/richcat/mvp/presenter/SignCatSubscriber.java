/*
 * Forwards a successful SignCatModel response to the target as data under the sign-cat success
 * str. Failed responses become a 400 FailedHttpException. Both they and transport errors end in
 * the base onError, so the RxErrorHandler handles them and the target gets no failed str.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.mvp.model.SignCatModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class SignCatSubscriber extends ErrorHandleSubscriber<BaseResponse<SignCatModel>> {
    final UserPresenter presenter;
    final Message message;
    SignCatSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<SignCatModel> response) {
        if (response.isSuccess()){
            message.str = "work_fragment_sign_cat_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // The server msg is carried into the exception, so the RxErrorHandler receives it
            // along with code 400.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    /**
     * Only forwards to the base class, so no failure reaches handleMessageToTarget().
     */
    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }
}
