/*
 * Handles a ConfigModel answer that carries its own numeric code rather than a BaseResponse
 * wrapper. Code 200 passes the whole model to the target. Any other code hides loading and shows
 * the model's msg directly, without sending the Message.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.mvp.model.ConfigModel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class HomeConfigSubscriber extends ErrorHandleSubscriber<ConfigModel> {
    final MainPresenter presenter;
    final Message message;
    HomeConfigSubscriber(MainPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(ConfigModel response) {
        // The code is compared as an int, unlike the string codes of the withdraw subscribers. For
        // example, 201 counts as a failure.
        if (response.getCode() == 200){
            message.str = "home_fragment_config_success";
            message.obj = response;
            message.handleMessageToTarget();
        } else {
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }

    /**
     * Transport errors go to the RxErrorHandler, which shows them, and the loading is hidden as
     * for a failed answer.
     */
    @Override
    public void onError(Throwable t) {
        super.onError(t);
        message.getTarget().hideLoading();
    }
}
