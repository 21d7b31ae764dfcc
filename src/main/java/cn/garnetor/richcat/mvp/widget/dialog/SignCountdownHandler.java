/*
 * Countdown driver for SignFragmentDilog. All its state, namely time, closeCountText, mIvclose and
 * mHandler, lives on the dialog, and this handler only reads and updates that state on each 4096
 * message.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the close countdown. It posts message 4096 once a second until time reaches 1, then swaps
 * the count text for the close icon.
 */
class SignCountdownHandler extends Handler {

    final SignFragmentDilog owner;

    SignCountdownHandler(SignFragmentDilog signDilog) {
        // super() binds the handler to the current thread's Looper, so construction needs a thread
        // that has one, and the view updates need the main thread.
        super();
        this.owner = signDilog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4096:// countdown tick
                // Example with time 3: shows 2, then 1, and the next tick reveals mIvclose, about
                // 2 seconds later.
                if (owner.time > 1) {
                    // If mIvclose is null, no further tick is scheduled and the countdown stops.
                    if (owner.mIvclose != null) {
                        owner.time = owner.time - 1;
                        if (owner.closeCountText != null)
                            owner.closeCountText.setText(owner.time + "");
                        // Ticks are posted through owner.mHandler rather than this handler, so the
                        // loop continues only while that field refers to this handler.
                        owner.mHandler.sendEmptyMessageDelayed(
                                4096, 1000);
                    }

                } else {
                    if (owner.closeCountText != null)
                        owner.closeCountText.setVisibility(View.GONE);
                    if (owner.mIvclose != null) {
                        owner.mIvclose.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }
}
