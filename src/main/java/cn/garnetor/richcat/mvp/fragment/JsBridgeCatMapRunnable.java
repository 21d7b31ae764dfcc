/*
 * Calls the page's updateCatMap() function by loading a javascript: URL into the AdHandler
 * fragment's wvResumeDetail WebView.
 */
package cn.garnetor.richcat.mvp.fragment;

class JsBridgeCatMapRunnable implements Runnable {
    final HomeFragment.AdHandler handler;

    JsBridgeCatMapRunnable(HomeFragment.AdHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.wvResumeDetail.loadUrl("javascript:updateCatMap()");
    }
}
