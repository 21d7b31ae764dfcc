/*
 * Broadcast receiver that registers the app id with WeChat again through MyApplication.wxApi
 * whenever the refresh broadcast registered in initWeChat arrives.
 */
package cn.garnetor.richcat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxRegisterReceiver extends BroadcastReceiver {
    final MyApplication application;

    WxRegisterReceiver(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        MyApplication.wxApi.registerApp("WECHAT_APP_ID");
    }
}
