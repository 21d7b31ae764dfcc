package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Success puts the UserInfoModel data into obj before handleMessageToTarget(). A failed response hides loading and
 * shows msg on the target, without reaching the RxErrorHandler.
 */
class InviteUrlSubscriber extends ErrorHandleSubscriber<BaseResponse<UserInfoModel>> {
    final MainPresenter presenter;
    final Message message;
    InviteUrlSubscriber(MainPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<UserInfoModel> response) {
        if (response.isSuccess()){
            message.str = "user_activity_user_inviteurl_success";
            message.obj = response.getData();
            message.handleMessageToTarget();
        } else {
            message.getTarget().hideLoading();
            message.getTarget().showMessage(response.getMsg());
        }
    }
}
