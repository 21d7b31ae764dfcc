/*
 * Asks the page in the fragment's wvResumeDetail WebView to run its getNowTimesp() function by
 * loading a javascript: URL.
 */
package cn.garnetor.richcat.mvp.fragment;

class AwardBridgeTimespRunnable implements Runnable {
    final HomeFragment.DoubleModalHandler handler;

    AwardBridgeTimespRunnable(HomeFragment.DoubleModalHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.wvResumeDetail.loadUrl("javascript:getNowTimesp()");
    }
}
