/*
 * Collects the image captcha typed into the withdraw dialog and submits the withdrawal from
 * WalletActivity. The code is saved on the activity first. The request is sent only when a
 * presenter exists. It is a signed JSON body holding the activity's withdraw amount, the pay
 * method fixed at construction and the code, and the presenter's reply is routed back to
 * WalletActivity through a Message.
 */
package cn.garnetor.richcat.mvp.activity;

import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.widget.dialog.IdentCodeDilog;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.Message;

import okhttp3.RequestBody;

class CaptchaCodeListener implements IdentCodeDilog.CodeCallback {
    final WalletActivity walletActivity;
    final int payMethod;

    CaptchaCodeListener(WalletActivity walletActivity, int payMethod) {
        this.walletActivity = walletActivity;
        this.payMethod = payMethod;
    }

    @Override
    public void onCodeEntered(String code) {
        walletActivity.pendingValue = code;
        if (walletActivity.mPresenter != null) {
            walletActivity.showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("amount", walletActivity.withdrawAmount);
            params.put("pay_method", payMethod);
            // Concatenating with an empty string turns a null code into the text "null" rather
            // than putting a null value in the map.
            params.put("img_valid_code", walletActivity.pendingValue + "");
            RequestBody requestBody = SignUtils.buildJsonRequestBody(params);
            walletActivity.mPresenter.submitWithdraw(requestBody, Message.obtain(walletActivity));
        }
    }
}
