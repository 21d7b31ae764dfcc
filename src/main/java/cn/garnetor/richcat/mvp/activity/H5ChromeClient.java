/*
 * Chrome client for H5Activity that copies the WebView's title into the activity title whenever a
 * title is reported; null or empty titles are skipped, so the existing title stays. Progress
 * changes go only to the default handling.
 */
package cn.garnetor.richcat.mvp.activity;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class H5ChromeClient extends WebChromeClient {
    final H5Activity activity;

    H5ChromeClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (webView.getTitle() != null && String.valueOf(webView.getTitle()) != null
                && !TextUtils.isEmpty(String.valueOf(webView.getTitle()))) {
            activity.setTitle(String.valueOf(webView.getTitle()));
        }
    }
}
