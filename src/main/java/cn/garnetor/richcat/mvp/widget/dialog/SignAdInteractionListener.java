/*
 * Handles the express ad events for SignFragmentDilog with the same flow as
 * DoubleAdInteractionListener, but it tracks a fixed type of 6 and sends extra sign events. Each
 * click and each impression sends two tracking calls. Render failures are only logged. A
 * successful render swaps the ad view into mExpressContainer and starts the anim_sign frame
 * animation on rl_ad_zhen.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class SignAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final SignFragmentDilog fragment;

    SignAdInteractionListener(SignFragmentDilog fragment) {
        this.fragment = fragment;
    }

    public void onAdClicked(View view, int type) {
        Log.e("ExpressView", "广告被点击");
        // A sign-specific click event is sent first, followed by the shared ad-click event name
        // with the fixed type 6.
        TrackUtil.trackClickEvent(this.fragment.getActivity(), "Lucat_ad_sign_click");
        TrackUtil.trackClickAd(this.fragment.getActivity(), "Lucat_ad_double_click", 6, "css");
    }

    public void onAdShow(View view, int type) {
        Log.e("ExpressView", "广告展示");
        // Impressions follow the same pattern as clicks: a sign show event, then the shared
        // ad-show event name with type 6.
        TrackUtil.trackShowEvent(this.fragment.getActivity(), "Lucat_ad_sign_show");
        TrackUtil.trackShowAd(this.fragment.getActivity(), "Lucat_ad_double_show", 6, "css");
    }

    public void onRenderFail(View view, String message, int code) {
        Log.e("ExpressView", "render fail:" + System.currentTimeMillis());
        Log.e("ExpressView", message + " code:" + code);
    }

    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + System.currentTimeMillis());
        // Removing the old children first keeps only the newest rendered ad view in the container.
        this.fragment.mExpressContainer.removeAllViews();
        this.fragment.mExpressContainer.addView(view);
        this.fragment.rl_ad_zhen.setVisibility(View.VISIBLE);
        // The cast requires anim_sign to be a frame-animation drawable. A fresh drawable is loaded
        // on each render, and the isRunning check skips a second start.
        AnimationDrawable animationDrawable = (AnimationDrawable)this.fragment.getContext().getResources().getDrawable(R.drawable.anim_sign);
        this.fragment.rl_ad_zhen.setBackgroundDrawable(animationDrawable);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }

    }
}
