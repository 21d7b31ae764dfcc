/*
 * Handles the reply to a video order request. Success sends the VideoOrderMondel data under its
 * key. Failure skips the Message and calls the view's hideLoading and showMessage directly.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class VideoOrderSubscriber extends ErrorHandleSubscriber<BaseResponse<VideoOrderMondel>> {
    final UserPresenter userPresenter;
    final Message message;

    VideoOrderSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<VideoOrderMondel> obj) {

        // onError is not overridden, so stream errors go only to ErrorHandleSubscriber's default
        // handling through the RxErrorHandler.
        if (obj.isSuccess()) {
            message.str = "homefragment_videooder_sucess";
            message.obj = obj.getData();
            message.handleMessageToTarget();
        } else {
            // Hides the loading state before showing the server's msg, so no spinner is left
            // running.
            message.getTarget().hideLoading();
            message.getTarget().showMessage(obj.getMsg());
        }

    }
}
