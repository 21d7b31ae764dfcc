/*
 * Reacts to events from the record screen's express ad. Clicks and impressions are reported to
 * TrackUtil with record-specific event names, and a failed render is ignored. On a successful
 * render, the rendered view replaces the container's contents. If mRlAd exists, it is made visible
 * and MSG_CLOSE_COUNTDOWN is sent to the activity's mHandler, so the close button appears later.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class RecordAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final RecordActivity recordActivity;

    @Override
    public void onRenderFail(View view, String str, int i) {
    }

    RecordAdInteractionListener(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onAdClicked(View view, int i) {
        TrackUtil.trackClickEvent(this.recordActivity.getApplication(), "Lucat_ad_record_click");
    }

    @Override
    public void onAdShow(View view, int i) {
        TrackUtil.trackShowEvent(this.recordActivity.getApplication(), "Lucat_ad_record_show");
    }

    @Override
    public void onRenderSuccess(View view, float f, float f2) {
        // Removing old views first leaves exactly one ad view in the container if render success
        // is reported again.
        this.recordActivity.mExpressContainer.removeAllViews();
        this.recordActivity.mExpressContainer.addView(view);
        LinearLayout mRlAd = this.recordActivity.mRlAd;
        // Without mRlAd the close-button countdown never starts.
        if (mRlAd != null) {
            mRlAd.setVisibility(View.VISIBLE);
            // Starts the countdown before the close button appears
            this.recordActivity.mHandler.sendEmptyMessage(RecordActivity.MSG_CLOSE_COUNTDOWN);
        }
    }
}
