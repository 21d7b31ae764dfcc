/*
 * Counts down the profit screen's time field once per second and then reveals the close button.
 * Only MSG_CLOSE_COUNTDOWN messages are acted on.
 */
package cn.garnetor.richcat.mvp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProfitCountdownHandler extends Handler {
    final ProfitActivity profitActivity;

    ProfitCountdownHandler(ProfitActivity profitActivity) {
        this.profitActivity = profitActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == ProfitActivity.MSG_CLOSE_COUNTDOWN) {
            // The count stops at 1, not 0. With time 3, two re-posts run (3 to 2, then 2 to 1),
            // and the third message shows the button about two seconds after the start. With no
            // mIvclose, nothing happens and the chain ends.
            if (this.profitActivity.time > 1 && this.profitActivity.mIvclose != null) {
                this.profitActivity.time = this.profitActivity.time - 1;
                this.profitActivity.mHandler.sendEmptyMessageDelayed(ProfitActivity.MSG_CLOSE_COUNTDOWN, 1000);
            } else if (this.profitActivity.mIvclose != null) {
                this.profitActivity.mIvclose.setVisibility(View.VISIBLE);
            }
        }
    }
}
