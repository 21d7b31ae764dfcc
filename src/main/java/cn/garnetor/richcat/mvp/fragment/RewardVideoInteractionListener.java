/*
 * Reacts to playback events of a loaded reward video ad, reading the request parameters from the
 * HomeRewardVideoAdListener that created it. Showing, clicking and finishing are tracked with the
 * award type, closing sends the award callback with the order id, and finishing refreshes a
 * timestamp. Callbacks that reach a handler pick the double modal handler or the ad handler by
 * useAltPresenter.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.util.Log;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    private final HomeRewardVideoAdListener outer;

    RewardVideoInteractionListener(HomeRewardVideoAdListener listener) {
        this.outer = listener;
    }

    @Override
    public void onAdShow() {

        // Tracking reads the award type from the video order model, not the awardType field passed
        // to the callbacks.
        TrackUtil.trackShowAd(outer.fragment.mContext, "Lucat_ad_video_show", outer.videoOrderModel.getAward_type(), "css");
    }

    @Override
    public void onAdVideoBarClick() {

        TrackUtil.trackClickAd(outer.fragment.mContext, "Lucat_ad_video_click", outer.videoOrderModel.getAward_type(), "css");
    }

    @Override
    public void onAdClose() {
        Log.e("22222222222", "videoad:rewardVideoAd close");
        if (outer.useAltPresenter) {
            // The order id reaches a handler only here on close; the error paths pass empty
            // strings.
            outer.fragment.doubleModalHandler.sendDoubleAwardCallback(outer.awardType, outer.orderId, "", "", "");
        } else {
            outer.fragment.adHandler.sendAdCallback(outer.awardType, outer.orderId, "", "", "");
        }
    }

    @Override
    public void onVideoComplete() {

        TrackUtil.trackFinishAd(outer.fragment.mContext, "Lucat_ad_video_finish", outer.videoOrderModel.getAward_type(), "css");
        if (outer.useAltPresenter) {
            outer.fragment.doubleModalHandler.refreshTimestamp();
        } else {
            outer.fragment.adHandler.refreshTimestamp();
        }

    }

    @Override
    public void onVideoError() {
        Log.e("22222222222", "rewardVideoAd error");
        // Without the alternate presenter a video error is only logged and no callback is sent.
        if (outer.useAltPresenter) {
            outer.fragment.doubleModalHandler.sendDoubleAdCallback(outer.awardType,
                    "", "", "", "");
        }

    }

    @Override
    public void onRewardVerify(boolean b, int i, String s) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
