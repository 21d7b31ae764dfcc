/*
 * Runs the Alipay authV2 call with the wallet's auth info and posts the returned map to
 * walletActivity.mHandler with what 2, the case AlipayAuthResultHandler acts on.
 */
package cn.garnetor.richcat.mvp.activity;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

class AlipayAuthRunnable implements Runnable {
    final String authInfo;

    final WalletActivity walletActivity;

    AlipayAuthRunnable(WalletActivity walletActivity, String authInfo){
        this.walletActivity = walletActivity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        AuthTask authTask = new AuthTask(walletActivity);
        Map<String, String> resultMap = authTask.authV2(authInfo, true);
        android.os.Message msg = new android.os.Message();
        msg.what = 2;
        msg.obj = resultMap;
        // The map is sent instead of being handled here, so the result is processed on the
        // handler's thread.
        walletActivity.mHandler.sendMessage(msg);
    }
}
