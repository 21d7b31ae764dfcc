/*
 * Navigation client for H5Activity's WebView. It sets the activity title from the page when
 * loading finishes and decides where each followed link goes. Links to another host leave for an
 * external viewer, while same-host links load in place and update the activity's pageExtra and
 * loadOnStart fields. The other callbacks are left empty or defer to the default.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class H5WebViewClient extends WebViewClient {
    final H5Activity activity;

    H5WebViewClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (webView.getTitle() != null && String.valueOf(webView.getTitle()) != null
                && !TextUtils.isEmpty(String.valueOf(webView.getTitle()))) {
            activity.setTitle(String.valueOf(webView.getTitle()));
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 其他站点的链接交给浏览器打开, 本页的桥只留给打开它的站点
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(activity.pageUrl).getHost())) {
            // The hosts of the two parsed URIs are compared, so a null host on either side matches
            // only another null host.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        webView.loadUrl(url);
        // The first same-host URL that differs from pageUrl is remembered as pageExtra once; later
        // links never overwrite it.
        if (activity.pageExtra == null) {
            if (!url.equals(activity.pageUrl)) {
                activity.pageExtra = url;
            }
        }

        // Any link that is neither the start page nor that first remembered page sets loadOnStart.
        if (!url.equals(activity.pageExtra) && !url.equals(activity.pageUrl)) {
            activity.loadOnStart = true;
        }

        /**
         * 下载APK
         */
        if (url.endsWith(".apk")) {
            // A same-host URL ending in .apk is both loaded in the WebView and handed to an
            // ACTION_VIEW intent.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
        return true;
    }
}
