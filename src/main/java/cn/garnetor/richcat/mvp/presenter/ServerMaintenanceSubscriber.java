/*
 * Posts the key weihu_fuwuqi to the view for any response, whatever its HTTP status or body.
 * Errors are taken in and dropped.
 */
package cn.garnetor.richcat.mvp.presenter;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.Response;

class ServerMaintenanceSubscriber extends ErrorHandleSubscriber<Response<Object>> {
    final UserPresenter userPresenter;
    final Message message;

    ServerMaintenanceSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(Response<Object> objectResponse) {
        // The response is not inspected, so even a failed HTTP status leads to this key.
        message.str = "weihu_fuwuqi";
        message.handleMessageToTarget();
    }

    /**
     * Empty, so errors reach neither the RxErrorHandler nor the view.
     */
    @Override
    public void onError(Throwable t) {
    }
}
