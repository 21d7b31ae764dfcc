/*
 * Handles LoginPresenter's activation response by its code string: 200 clears the first-launch
 * preference, and 420 hands the response data to the Message target under the key reyun_jihuo.
 * Stream errors go to the base class's RxErrorHandler, since onError is not overridden here.
 */
package cn.garnetor.richcat.mvp.presenter;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.FurtherEntity;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class ActivationResultSubscriber extends ErrorHandleSubscriber<BaseResponse<FurtherEntity>> {
    final LoginPresenter presenter;
    final Message message;

    ActivationResultSubscriber(LoginPresenter presenter, RxErrorHandler rxErrorHandler, Message message) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onNext(BaseResponse<FurtherEntity> retDataResponse) {
        // getCode() is compared as a string, so a null code throws here. Codes other than "200"
        // and "420" are ignored.
        if (retDataResponse.getCode().equals("200")){
            // A "200" only clears the first-launch flag. handleMessageToTarget() is not called and the view is not
            // told.
            AppPrefs.setFirstIntoApp(presenter.mContext,false);
        } else if (retDataResponse.getCode().equals("420")){
            message.str = "reyun_jihuo";
            message.obj = retDataResponse.getData();
            // handleMessageToTarget dispatches this Message to its target, so str and obj must be
            // set before it.
            message.handleMessageToTarget();
        }
    }
}
