package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * On success the order data goes into obj before handleMessageToTarget(). On failure the server's msg is shown
 * directly and onError is never called, so the RxErrorHandler is not involved.
 */
class HomeVideoOrderSubscriber extends ErrorHandleSubscriber<BaseResponse<VideoOrderMondel>> {
    final MainPresenter presenter;
    final Message message;
    HomeVideoOrderSubscriber(MainPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<VideoOrderMondel> response) {
        if (response.isSuccess()){
            message.str = "homefragment_videooder_sucess";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
