/*
 * Delivers a student list to the view through one Message. A successful BaseResponse posts its
 * StudentList under the caller's success key. A failed one becomes a status-400
 * FailedHttpException carrying the server message, and onError hands it to the error handler
 * before posting readable text under the caller's failure key.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.StudentList;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The caller supplies both status strings, so one class can report several student lists under
 * different keys. A null status is written to str as it is.
 */
class StudentListSubscriber extends ErrorHandleSubscriber<BaseResponse<StudentList>> {
    private final UserPresenter presenter;
    private final Message message;
    private final String successStatus;
    private final String failureStatus;
    /**
     * The two status keys are the only difference between instances, for example one instance per
     * team level, each reporting under its own keys.
     */
    StudentListSubscriber(UserPresenter presenter, RxErrorHandler rxErrorHandler, Message message,String successStatus,String failureStatus) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
        this.successStatus = successStatus;
        this.failureStatus = failureStatus;
    }
    @Override
    public void onNext(BaseResponse<StudentList> data) {
        if (data.isSuccess()) {
            message.str = successStatus;
            message.obj = data.getData();
            message.handleMessageToTarget();
        } else {
            // The server's msg becomes the exception text, so the view shows the server's own
            // wording for a business failure.
            onError(new FailedHttpException(data.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }
    @Override
    public void onError(Throwable e) {
        // Order matters: the error handler runs first, then the failure key and text are written
        // into the Message and delivered.
        super.onError(e);
        message.str = failureStatus;
        message.obj = HttpErrorMessages.errorMessage(presenter.mContext,e);
        message.handleMessageToTarget();
    }
}
