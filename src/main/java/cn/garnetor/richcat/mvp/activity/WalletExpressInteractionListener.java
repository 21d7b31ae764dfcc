/*
 * Reacts to a WalletActivity express ad's events: clicks and impressions are reported through
 * TrackUtil, and a successful render replaces the contents of the activity's ad container with the
 * rendered view.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class WalletExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final WalletActivity activity;

    WalletExpressInteractionListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TrackUtil.trackClickEvent(this.activity.mContext, "Lucat_ad_wall_click");
    }

    @Override
    public void onAdShow(View view, int type) {
        TrackUtil.trackShowEvent(this.activity.mContext, "Lucat_ad_wall_show");
    }

    /**
     * A failed render changes nothing, so the container keeps what it held.
     */
    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        try {
            this.activity.mExpressContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try so the view is still added even if clearing failed.
        try {
            this.activity.mExpressContainer.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
