/*
 * Wraps a call to loadBannerAd() on the fragment held by an AbTestBannerHandler as a Runnable.
 */
package cn.garnetor.richcat.mvp.fragment;

class SchedulerBannerLoadRunnable implements Runnable {
    final HomeFragment.AbTestBannerHandler handler;

    SchedulerBannerLoadRunnable(HomeFragment.AbTestBannerHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadBannerAd();
    }
}
