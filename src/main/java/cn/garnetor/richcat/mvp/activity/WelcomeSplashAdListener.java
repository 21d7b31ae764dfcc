/*
 * Receives the welcome screen's splash ad result on the main thread. Error, timeout and load each
 * set splashDone first. An error, a timeout, a null ad, a missing splash view or a missing
 * container ends the splash through finishSplash. A loaded ad whose view is shown goes into
 * splashContainer. Every non-null ad gets an interaction listener, plus a download listener when
 * it is a download-type ad.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class WelcomeSplashAdListener implements TTAdNative.SplashAdListener {
    final WelcomeActivity welcomeActivity;

    WelcomeSplashAdListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    @MainThread
    public void onError(int i, String str) {
        Log.d("SplashActivity", "" + str);
        this.welcomeActivity.splashDone = true;
        this.welcomeActivity.finishSplash();
    }

    @Override
    @MainThread
    public void onSplashAdLoad(TTSplashAd tTSplashAd) {
        this.welcomeActivity.splashDone = true;
        // Clears every pending callback and message on the activity's handler, so nothing queued
        // there earlier runs after the ad has arrived.
        this.welcomeActivity.mHandler.removeCallbacksAndMessages(null);
        // With no ad there is nothing to show, so the splash ends at once.
        if (tTSplashAd != null) {
            View splashView = tTSplashAd.getSplashView();
            if (splashView == null || this.welcomeActivity.splashContainer == null) {
                this.welcomeActivity.finishSplash();
            } else {
                // An exception while adding the view is only printed; finishSplash is not called
                // in that case.
                try {
                    this.welcomeActivity.splashContainer.removeAllViews();
                    this.welcomeActivity.splashContainer.addView(splashView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tTSplashAd.setSplashInteractionListener(new SplashAdInteractionListener(this));
            // Download-type ads also report download progress
            if (tTSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                tTSplashAd.setDownloadListener(new SplashAdDownloadListener(this));
            }
        } else {
            this.welcomeActivity.finishSplash();
        }
    }

    @Override
    @MainThread
    public void onTimeout() {
        this.welcomeActivity.splashDone = true;
        this.welcomeActivity.finishSplash();
    }
}
