/*
 * Reacts to events from the express ad shown in DoubleFragmentDilog. Clicks and impressions are
 * logged and tracked with the fragment's static rewardType. Render failures are only logged. A
 * successful render puts the ad view into the fragment's mExpressContainer and starts a frame
 * animation on rl_ad_zhen. DoubleAdLoadListener calls render(), and the ad then reports here, so
 * both fragment views must already exist by that point.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class DoubleAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final DoubleFragmentDilog fragment;

    DoubleAdInteractionListener(DoubleFragmentDilog fragment) {
        this.fragment = fragment;
    }

    public void onAdClicked(View view, int type) {
        Log.e("ExpressView", "广告被点击");
        // rewardType is a static field read at click time, so the tracked value is whatever was
        // last assigned to it, not a value captured when the ad loaded.
        TrackUtil.trackClickAd(this.fragment.getActivity(), "Lucat_ad_double_click", DoubleFragmentDilog.rewardType, "css");
    }

    public void onAdShow(View view, int type) {
        Log.e("ExpressView", "广告展示");
        TrackUtil.trackShowAd(this.fragment.getActivity(), "Lucat_ad_double_show", DoubleFragmentDilog.rewardType, "css");
    }

    public void onRenderFail(View view, String message, int code) {
        Log.e("ExpressView", "render fail:" + System.currentTimeMillis());
        Log.e("ExpressView", message + " code:" + code);
    }

    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + System.currentTimeMillis());
        // Clearing the container first means only the newest rendered view stays in it, even if
        // render succeeds more than once.
        this.fragment.mExpressContainer.removeAllViews();
        this.fragment.mExpressContainer.addView(view);
        this.fragment.rl_ad_zhen.setVisibility(View.VISIBLE);
        // The cast requires anim_sign to be a frame-animation drawable. A new drawable is loaded
        // on each render, and the isRunning check skips a second start.
        AnimationDrawable animationDrawable = (AnimationDrawable)this.fragment.getContext().getResources().getDrawable(R.drawable.anim_sign);
        this.fragment.rl_ad_zhen.setBackgroundDrawable(animationDrawable);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }

    }
}
