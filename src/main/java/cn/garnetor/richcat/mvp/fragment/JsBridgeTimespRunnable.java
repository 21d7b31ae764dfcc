/*
 * Loads a javascript: URL calling the page's getNowTimesp() into the AdHandler fragment's
 * wvResumeDetail WebView.
 */
package cn.garnetor.richcat.mvp.fragment;

class JsBridgeTimespRunnable implements Runnable {
    final HomeFragment.AdHandler handler;

    JsBridgeTimespRunnable(HomeFragment.AdHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.wvResumeDetail.loadUrl("javascript:getNowTimesp()");
    }
}
