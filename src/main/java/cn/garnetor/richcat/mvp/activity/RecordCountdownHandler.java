/*
 * Counts down the record screen's time field once per second and then reveals the close button.
 * Only MSG_CLOSE_COUNTDOWN messages are acted on.
 */
package cn.garnetor.richcat.mvp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordCountdownHandler extends Handler {
    final RecordActivity recordActivity;

    RecordCountdownHandler(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == RecordActivity.MSG_CLOSE_COUNTDOWN) {
            // The loop ends at 1: with time 2, one re-post lowers it to 1, and the next message
            // shows the button about a second after the start. A missing mIvclose stops everything
            // silently.
            if (this.recordActivity.time > 1 && this.recordActivity.mIvclose != null) {
                this.recordActivity.time = this.recordActivity.time - 1;
                this.recordActivity.mHandler.sendEmptyMessageDelayed(RecordActivity.MSG_CLOSE_COUNTDOWN, 1000);
            } else if (this.recordActivity.mIvclose != null) {
                this.recordActivity.mIvclose.setVisibility(View.VISIBLE);
            }
        }
    }
}
