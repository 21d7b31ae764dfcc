/*
 * Delivers one page of the profit list to the view. A BaseResponse marked successful posts its
 * ProfitList under a success key. A failed one is turned into a status-400 FailedHttpException
 * built from the server message and passed to onError, which posts readable text under a failure
 * key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.ProfitList;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class ProfitListSubscriber extends ErrorHandleSubscriber<BaseResponse<ProfitList>> {
    private final UserPresenter presenter;
    private final Message message;
    ProfitListSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onNext(BaseResponse<ProfitList> data) {
        if (data.isSuccess()) {
            message.str = "profit_activity_list_success";
            message.obj = data.getData();
            message.handleMessageToTarget();
        } else {
            // Routing the server failure through onError gives the view a single failure key for
            // both server-side and network errors.
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable e) {
        // The error handler runs before the Message is filled, and the same Message object is
        // reused for the failure post.
        super.onError(e);
        message.str = "profit_activity_list_failed";
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext,e);
        message.handleMessageToTarget();
    }
}
