/*
 * Wraps a call to requestBannerFallback() on the fragment held by an AdHandler as a Runnable.
 */
package cn.garnetor.richcat.mvp.fragment;

class JsBridgeBannerFallbackRunnable implements Runnable {
    final HomeFragment.AdHandler handler;

    JsBridgeBannerFallbackRunnable(HomeFragment.AdHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.requestBannerFallback();
    }
}
