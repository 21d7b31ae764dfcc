/*
 * Runs a countdown on the fragment's time and enabled fields and empties mExpressContainer when it
 * ends. A restart sets time to 5 and starts ticking only if no countdown is running; each tick
 * lowers time and posts itself again one second later.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

class HomeFragmentHandler extends Handler {
    final HomeFragment fragment;

    HomeFragmentHandler(HomeFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // countdown tick
            case 1253393: {
                // From 5, ticks go 5→4, 4→3, 3→2 and 2→1, then the container is cleared, about
                // four seconds after the last restart.
                if (fragment.time > 1) {
                    fragment.time--;
                    fragment.mHandler.sendEmptyMessageDelayed(1253393, 1000);
                } else {
                    fragment.enabled = true;
                    fragment.mHandler.sendEmptyMessage(1052688);
                }
                break;
            }
            // restart the countdown
            case 1253378: {
                if (fragment.enabled) {
                    fragment.enabled = false;
                    fragment.mHandler.sendEmptyMessage(1253393);
                }
                // The tick posted above runs only after this method returns, so it sees 5; a
                // restart during a countdown just resets time without starting a second tick
                // chain.
                fragment.time = 5;
                break;
            }
            // clear the express container
            case 1052688: {
                FrameLayout container = fragment.mExpressContainer;
                if (container != null) {
                    container.removeAllViews();
                }
                break;
            }
        }
    }
}
