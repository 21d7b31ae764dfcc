/*
 * Passes the UserInfoModel of a successful user-id request to the target under the double success
 * str. A failed response is shown directly on the target. Transport errors go only through the
 * inherited onError to the RxErrorHandler.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Shares the response type and failure handling with UserIdSubscriber. Only the str value differs,
 * which keeps the two requests distinguishable.
 */
class UserIdDoubleSubscriber extends ErrorHandleSubscriber<BaseResponse<UserInfoModel>> {
    final MainPresenter presenter;
    final Message message;
    UserIdDoubleSubscriber(MainPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<UserInfoModel> response) {
        if (response.isSuccess()){
            message.str = "user_activity_user_userid_success_double";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            // The failure branch sets no str and sends no Message, so the target sees only the
            // hidden loading and the server msg.
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
