/*
 * Reports personal-info results to the view through the shared Message. Success sends the
 * UserInfoModel under the success key. A false success flag is turned into a 400
 * FailedHttpException and routed to onError. onError sends the failed key with a payload built
 * from the presenter's context and the throwable.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.utils.http.FailedHttpException;
import cn.garnetor.richcat.app.utils.http.HttpErrorMessages;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import java.net.HttpURLConnection;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 个人信息
 */
class UserInfoSubscriber extends ErrorHandleSubscriber<BaseResponse<UserInfoModel>> {
    final Message message;
    final UserPresenter userPresenter;

    UserInfoSubscriber(UserPresenter mPresenter, RxErrorHandler rxErrohandler, Message message) {
        super(rxErrohandler);
        userPresenter = mPresenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<UserInfoModel> response) {
        if (response.isSuccess()) {
            message.str = "user_activity_user_info_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // Both server rejections and transport errors end up in onError, so the view handles a
            // single failure key.
            onError(new FailedHttpException(response.getMsg(), HttpURLConnection.HTTP_BAD_REQUEST));
        }
    }

    @Override
    public void onError(Throwable t) {
        // super.onError is not called here, so the RxErrorHandler passed to the constructor never
        // receives this throwable.
        message.str = "user_activity_user_info_failed";
        message.obj = HttpErrorMessages.errorMessage(userPresenter.mContext, t);
        message.handleMessageToTarget();
    }
}
