/*
 * Chrome client for the home WebView. Its progress and title callbacks only defer to the base
 * class, so it behaves like the base client while holding a reference to the fragment.
 */
package cn.garnetor.richcat.mvp.fragment;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class HomeWebChromeClient extends WebChromeClient {
    final HomeFragment fragment;

    HomeWebChromeClient(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
