/*
 * Drives DoubleFragmentDilog's close countdown through message 4096. The time field and the views
 * live on the dialog, and this handler keeps no state of its own. A time of 1 or less at the first
 * tick reveals the close button at once.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DoubleCountdownHandler extends Handler {
    final DoubleFragmentDilog fragment;

    DoubleCountdownHandler(DoubleFragmentDilog fragment) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so this
        // must be created on a thread that has one, and the views it touches need the main thread.
        this.fragment = fragment;
    }

    // Counts down once per second, then hides the counter and shows the close button
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are ignored.
        if (msg.what == 4096) {
            // Example: time 3 shows 2, then 1, then reveals close, so close appears two ticks
            // after the first message.
            if (this.fragment.time > 1) {
                // With no close view the countdown stops without rescheduling and never reaches
                // the reveal branch.
                if (this.fragment.mIvclose != null) {
                    this.fragment.time--;
                    if (this.fragment.closeCountText != null) {
                        this.fragment.closeCountText.setText(this.fragment.time + "");
                    }
                    // The next tick is posted to fragment.mHandler, which must therefore be this
                    // handler for the loop to continue.
                    this.fragment.mHandler.sendEmptyMessageDelayed(4096, 1000L);
                }
            } else {
                if (this.fragment.closeCountText != null) {
                    this.fragment.closeCountText.setVisibility(View.GONE);
                }

                if (this.fragment.mIvclose != null) {
                    this.fragment.mIvclose.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
