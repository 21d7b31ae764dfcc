/*
 * Reacts to events from the home screen's express banner ad. Clicks and impressions are reported
 * to tracking under fixed event names. A successful render swaps the rendered view into the
 * fragment's container and then posts a message to the fragment's handler. Render failures are
 * ignored.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class HomeExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final HomeFragment fragment;

    HomeExpressAdInteractionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TrackUtil.trackClickEvent(fragment.mContext, "Lucat_ad_banner_click");
    }

    @Override
    public void onAdShow(View view, int type) {
        TrackUtil.trackShowEvent(fragment.mContext, "Lucat_ad_banner_show");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Each container step has its own guard, so a failed removal still lets the new view be
        // added.
        try {
            fragment.mExpressContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fragment.mExpressContainer.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler is notified only after the add has been attempted, whether it succeeded or
        // was logged as a failure.
        fragment.mHandler.sendEmptyMessage(1253378);
    }
}
