/*
 * Handles a native express ad on the team page: clicks and impressions are reported as tracking
 * events, render failures are ignored, and a rendered ad view is placed in the activity's
 * container. It works directly on TeamActivity's package-visible container, ad layout and handler.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class TeamAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TeamActivity activity;

    TeamAdListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TrackUtil.trackClickEvent(activity.getApplication(), "Lucat_ad_myteam_click");

    }

    @Override
    public void onAdShow(View view, int type) {
        TrackUtil.trackShowEvent(activity.getApplication(), "Lucat_ad_myteam_show");

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

        // Removing and adding are caught separately, so a failed clear still lets the new ad view
        // be added.
        try {
            activity.mExpressContainer.removeAllViews();
        }catch (Exception e){

            e.printStackTrace();
        }

        try {
            activity.mExpressContainer.addView(view);
        }catch (Exception e){

            e.printStackTrace();
        }
        // The ad layout is shown and the close countdown message is sent only when that layout
        // exists.
        if(activity. mRlAd!=null) {

            activity. mRlAd.setVisibility(View.VISIBLE);

            activity.mHandler.sendEmptyMessage(TeamActivity.MSG_CLOSE_COUNTDOWN);
        }
    }
}
