/*
 * Delivers the income overview to the view. When the server marks the BaseResponse as successful,
 * its OverViewModel is posted under a success key; otherwise the server's message is wrapped as a
 * status-400 FailedHttpException and handled in onError, which posts readable text under a failure
 * key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.OverViewModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class OverviewSubscriber extends ErrorHandleSubscriber<BaseResponse<OverViewModel>> {
    private final UserPresenter presenter;
    private final Message message;
    OverviewSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(BaseResponse<OverViewModel> data) {
        if (data.isSuccess()) {
            message.str = "profit_fragment_overview_success";
            message.obj = data.getData();
            message.handleMessageToTarget();
        } else {
            // A failure reported inside a successful HTTP reply is given status 400 so that
            // HttpErrorMessages can treat it like an HTTP error, with the server's msg as its
            // text.
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable e) {
        // super.onError goes first so the error handler sees every failure before the view is
        // notified.
        super.onError(e);
        message.str = "profit_fragment_overview_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext,e);
        message.handleMessageToTarget();
    }
}
