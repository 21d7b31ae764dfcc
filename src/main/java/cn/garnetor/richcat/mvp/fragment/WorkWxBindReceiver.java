/*
 * Broadcast receiver that passes a code from a bind broadcast to the work fragment. Only intents
 * with the fixed bind action are handled, and the code is read from the wechat_code extra.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class WorkWxBindReceiver extends BroadcastReceiver {
    final WorkFragment fragment;

    WorkWxBindReceiver(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("cn.garnetor.richcat.bind.WX")) {
            String code = intent.getStringExtra("wechat_code");
            // A missing or empty code ends the handling, so onTokenReceived only receives a
            // non-empty string from this receiver.
            if (code == null || TextUtils.isEmpty(code)) {
                return;
            }
            fragment.onTokenReceived(code);
        }
    }
}
