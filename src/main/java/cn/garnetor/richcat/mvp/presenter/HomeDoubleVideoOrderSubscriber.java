/*
 * Sends the VideoOrderMondel data of a successful response to the target under the double-video
 * success str. A failed response is handled on the spot through getTarget(). Transport errors take
 * the inherited onError path to the RxErrorHandler only.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Same as HomeVideoOrderSubscriber except for the str value. Failures hide loading and show the
 * server's msg rather than going through onError.
 */
class HomeDoubleVideoOrderSubscriber extends ErrorHandleSubscriber<BaseResponse<VideoOrderMondel>> {
    final MainPresenter presenter;
    final Message message;
    HomeDoubleVideoOrderSubscriber(MainPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<VideoOrderMondel> response) {
        if (response.isSuccess()){
            message.str = "homefragment_double_videooder_sucess";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // Loading is hidden before the msg is shown. No str is set and handleMessageToTarget()
            // is not called on this branch.
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
