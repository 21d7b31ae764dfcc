/*
 * Runs a once-per-second countdown on the bind screen's request-code button. It re-posts message 0
 * to the activity's mHandler each time. Each pass disables the button, greys it out and shows the
 * remaining seconds; when time has reached zero, the activity resets the button instead.
 */
package cn.garnetor.richcat.mvp.activity;

import android.os.Handler;
import android.os.Message;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;

class BindCountdownHandler extends Handler {
    final BindActivity bindActivity;

    BindCountdownHandler(BindActivity bindActivity) {
        this.bindActivity = bindActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only message 0 drives the countdown; any other what value is ignored.
        if (message.what != 0) {
            return;
        }
        // Time is checked before it is decremented. Starting at 3, the button shows 2, 1 and then
        // 0, and the fourth message resets it.
        if (this.bindActivity.time <= 0) {
            this.bindActivity.resetRequestButton();
            return;
        }
        // With no button view, the chain stops with neither a re-post nor a reset.
        if (this.bindActivity.mRequestCodeText == null) {
            return;
        }
        this.bindActivity.mRequestCodeText.setEnabled(false);
        this.bindActivity.mRequestCodeText.setBackground(this.bindActivity.getDrawable(R.drawable.btn_disable_bg));
        this.bindActivity.time = this.bindActivity.time - 1;
        this.bindActivity.mRequestCodeText.setText(this.bindActivity.time + AppUtils.getString(this.bindActivity, R.string.bind_code_time));
        this.bindActivity.mHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
