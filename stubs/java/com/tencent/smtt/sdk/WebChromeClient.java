// Stands in for Tencent X5 com.tencent.smtt.sdk.WebChromeClient; WebView.setWebChromeClient calls it from Android's client.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
