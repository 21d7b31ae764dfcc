/*
 * Turns the result map of an Alipay authorization into a wallet action: AlipayAuthRunnable sends
 * it as a message with what 2, and this handler either passes the auth code to
 * WalletActivity.submitCode or shows the auth_failed toast.
 */
package cn.garnetor.richcat.mvp.activity;

import android.os.Handler;
import android.text.TextUtils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.AuthResult;
import cn.garnetor.richcat.mvp.widget.ToastUtil;

import java.util.Map;

class AlipayAuthResultHandler extends Handler {
    final WalletActivity walletActivity;

    AlipayAuthResultHandler(WalletActivity walletActivity){
        this.walletActivity = walletActivity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 2: {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // Both resultStatus "9000" and resultCode "200" must match; any other pair,
                // including a missing value, leads to the toast.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    String authCode = authResult.getAuthCode();
                    walletActivity.submitCode(authCode);
                } else {
                    ToastUtil.showToast(walletActivity.getApplicationContext(), walletActivity.getString(R.string.auth_failed));
                }
                break;
            }
            default:
                break;
        }
    }
}
