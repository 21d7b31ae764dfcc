/*
 * Runs a one-second countdown on TeamActivity's time field: each MSG_CLOSE_COUNTDOWN message
 * decrements it and posts the next one through teamActivity.mHandler, until the count reaches 1
 * and the close icon is shown.
 */
package cn.garnetor.richcat.mvp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * 用于计时
 */
class CloseCountdownHandler extends Handler {
    /**
     * 宿主
     */
    final TeamActivity teamActivity;

    /**
     * 构造
     */
    CloseCountdownHandler(TeamActivity teamActivity) {
        this.teamActivity = teamActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == TeamActivity.MSG_CLOSE_COUNTDOWN) {
            // With time 3, the first message leaves 2, the next leaves 1, and the third shows the
            // icon; a null mIvclose stops the chain without decrementing.
            if (teamActivity.time > 1) {
                if (teamActivity.mIvclose != null) {
                    teamActivity.time--;
                    teamActivity.mHandler.sendEmptyMessageDelayed(TeamActivity.MSG_CLOSE_COUNTDOWN, 1000);
                }
            } else {
                ImageView closeView = teamActivity.mIvclose;
                if (closeView != null)
                    closeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
