/*
 * Wraps a call to loadBannerAd() on the AdHandler's fragment as a Runnable.
 */
package cn.garnetor.richcat.mvp.fragment;

class JsBridgeBannerLoadRunnable implements Runnable {
    final HomeFragment.AdHandler handler;

    JsBridgeBannerLoadRunnable(HomeFragment.AdHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadBannerAd();
    }
}
