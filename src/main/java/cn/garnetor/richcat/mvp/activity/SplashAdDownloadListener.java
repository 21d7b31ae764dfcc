/*
 * Ties the no-op download callbacks to a WelcomeSplashAdListener owner, which the base class
 * discards.
 */
package cn.garnetor.richcat.mvp.activity;

/**
 * Download callbacks of a download-type ad; nothing is shown for them.
 */
class SplashAdDownloadListener extends ExpressAdDownloadListener {

    SplashAdDownloadListener(WelcomeSplashAdListener splashAdListener) {
        super(splashAdListener);
    }
}
