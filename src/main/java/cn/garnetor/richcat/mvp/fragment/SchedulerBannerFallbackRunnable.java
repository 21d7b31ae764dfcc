/*
 * Wraps a call to requestBannerFallback() on the fragment held by an AbTestBannerHandler as a
 * Runnable.
 */
package cn.garnetor.richcat.mvp.fragment;

class SchedulerBannerFallbackRunnable implements Runnable {
    final HomeFragment.AbTestBannerHandler handler;

    SchedulerBannerFallbackRunnable(HomeFragment.AbTestBannerHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.requestBannerFallback();
    }
}
