/*
 * Reacts to events from the profit screen's express ad. Clicks and impressions are reported to
 * TrackUtil under fixed event names, and a failed render is ignored. A successful render puts the
 * rendered view into the activity's ad container, reveals mRlAd and sends MSG_CLOSE_COUNTDOWN to
 * the activity's mHandler, which later shows the close button.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ProfitAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final ProfitActivity profitActivity;

    @Override
    public void onRenderFail(View view, String str, int i) {
    }

    ProfitAdListener(ProfitActivity profitActivity) {
        this.profitActivity = profitActivity;
    }

    @Override
    public void onAdClicked(View view, int i) {
        TrackUtil.trackClickEvent(this.profitActivity.getApplication(), "Lucat_ad_myprofit_click");
    }

    @Override
    public void onAdShow(View view, int i) {
        TrackUtil.trackShowEvent(this.profitActivity.getApplication(), "Lucat_ad_myprofit_show");
    }

    @Override
    public void onRenderSuccess(View view, float f, float f2) {
        // Clearing first keeps a single ad view in the container even if a render succeeds more
        // than once.
        this.profitActivity.mExpressContainer.removeAllViews();
        this.profitActivity.mExpressContainer.addView(view);
        LinearLayout mRlAd = this.profitActivity.mRlAd;
        // Without mRlAd the close-button countdown never starts.
        if (mRlAd != null) {
            mRlAd.setVisibility(View.VISIBLE);
            // Starts the countdown before the close button appears
            this.profitActivity.mHandler.sendEmptyMessage(ProfitActivity.MSG_CLOSE_COUNTDOWN);
        }
    }
}
