/*
 * Receives WeChat login broadcasts. For the cn.garnetor.richcat.login.WX action with a non-empty
 * wechat_code extra, it passes that code to LoginActivity.loginByCode, and it ignores other
 * actions and empty codes.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class WechatLoginReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    WechatLoginReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("cn.garnetor.richcat.login.WX")) {
            String code = intent.getStringExtra("wechat_code");
            if (code != null && !TextUtils.isEmpty(code)) {
                activity.loginByCode(code);
            }
        }
    }
}
