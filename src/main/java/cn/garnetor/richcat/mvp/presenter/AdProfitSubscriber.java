/*
 * Turns the ad-profit reply for a UserPresenter request into one Message for the view. A
 * successful BaseResponse sends its data under the success key. An unsuccessful one becomes a
 * FailedHttpException carrying the server's msg and status 400 and is passed to onError. That way
 * transport errors and refused requests both reach the view under the failed key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.ADModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class AdProfitSubscriber extends ErrorHandleSubscriber<BaseResponse<ADModel>> {
    /**
     * Only mContext is read from the presenter, to build the error text in onError.
     */
    final UserPresenter userPresenter;
    /**
     * The caller supplies this Message, which already names the target view. It is filled and sent
     * once per outcome.
     */
    final Message message;

    AdProfitSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<ADModel> obj) {

        if (obj.isSuccess()) {
            message.str = "ad_activity_request_profit_success";
            message.obj = obj.getData();
            message.handleMessageToTarget();
        } else {
            // Routing through onError means a refused request also runs the RxErrorHandler step
            // and gets the same failure key as a network error.
            onError(new FailedHttpException(obj.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }

    }

    @Override
    public void onError(Throwable t) {
        // Lets the RxErrorHandler see the error before the view gets the failure message.
        super.onError(t);
        message.str = "ad_activity_request_profit_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
