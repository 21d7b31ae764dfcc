/*
 * Reacts to splash ad events for WelcomeActivity, reached through the WelcomeSplashAdListener that
 * holds it. Clicks and shows are only logged and tracked; a skip or the end of the ad's time both
 * track their event and then call finishSplash, which routes to the next screen.
 */
package cn.garnetor.richcat.mvp.activity;

import android.util.Log;
import android.view.View;

import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {
    final WelcomeSplashAdListener splashAdListener;

    SplashAdInteractionListener(WelcomeSplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d("SplashActivity", "onAdClicked");
        TrackUtil.trackClickEvent(splashAdListener.welcomeActivity.mContext,"Lucat_ad_splash_click");
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d("SplashActivity", "onAdShow");
        TrackUtil.trackShowEvent(splashAdListener.welcomeActivity.mContext,"Lucat_ad_splash_show");
    }

    @Override
    public void onAdSkip() {
        TrackUtil.trackSkipEvent(splashAdListener.welcomeActivity.mContext,"Lucat_ad_splash_skip");
        Log.d("SplashActivity", "onAdSkip");
        // finishSplash is guarded by routeState, so a later timeout message cannot launch a second
        // screen.
        splashAdListener.welcomeActivity.finishSplash();
    }

    @Override
    public void onAdTimeOver() {
        TrackUtil.trackFinishEvent(splashAdListener.welcomeActivity.mContext,"Lucat_ad_splash_finish");
        Log.d("SplashActivity", "onAdTimeOver");
        splashAdListener.welcomeActivity.finishSplash();
    }
}
