/*
 * Checks a raw Retrofit Response holding a CatList and sends the view either the body under the
 * success key or error text under the failed key. Every failure, whether transport, HTTP status or
 * application code, ends in onError.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.CatList;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.Response;

class CatListSubscriber extends ErrorHandleSubscriber<Response<CatList>> {
    final UserPresenter userPresenter;
    final Message message;

    CatListSubscriber(UserPresenter userPresenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.userPresenter = userPresenter;
        this.message = message;
    }

    @Override
    public void onError(Throwable t) {
        // Passes the error to the RxErrorHandler first, then sends the view the failure key with
        // text built from mContext.
        super.onError(t);
        message.str = "ad_activity_request_cat_list_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }

    @Override
    public void onNext(Response<CatList> t) {
        // All three checks must pass. Example: HTTP 200 with a body whose code is 401 fails the
        // last check, so the view gets the body's msg. HTTP 500 gives a null body, so the view
        // gets the status message instead.
        if (t.isSuccessful() && t.body() != null && t.body().getCode() == 200) {
            message.str = "ad_activity_request_cat_list_success";
            message.obj = t.body();
            message.handleMessageToTarget();
        } else {
            // Read once more here because the branch above can be reached with a body or without
            // one.
            CatList list = t.body();
            // Failed HTTP responses carry no parsed body; fall back to the status message
            onError(new FailedHttpException(list != null ? list.getMsg() : t.message(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
}
