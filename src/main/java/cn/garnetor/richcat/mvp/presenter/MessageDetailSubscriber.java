/*
 * Same flow as MailDetailSubscriber, with message keys of its own. A successful BaseResponse sends
 * its MessageModel data. Any other reply becomes a FailedHttpException with status 400 and passes
 * through onError, which notifies the RxErrorHandler and then the view.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.MessageModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class MessageDetailSubscriber extends ErrorHandleSubscriber<BaseResponse<MessageModel>> {
    final UserPresenter userPresenter;
    final Message message;

    MessageDetailSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<MessageModel> obj) {

        if (obj.isSuccess()) {
            message.str = "message_activity_detail_success";
            message.obj = obj.getData();
            message.handleMessageToTarget();
        } else {
            // The server's msg becomes the exception text. HttpErrorMessages.errorMessage then
            // builds what the view shows from that exception.
            onError(new FailedHttpException(obj.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }

    }

    @Override
    public void onError(Throwable t) {
        // super.onError comes first, so error handling runs before the view gets its failure
        // message.
        super.onError(t);
        message.str = "message_activity_detail_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
