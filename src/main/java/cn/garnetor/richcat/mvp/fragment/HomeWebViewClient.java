/*
 * Page client for the home WebView that lets the fragment answer requests itself. Both
 * request-interception overloads turn the request into a Uri and ask the fragment's
 * interceptAssetRequest for a response. When that returns null, the request falls back to normal
 * loading. SSL errors cancel the load, and the page start, finish and error callbacks do nothing.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class HomeWebViewClient extends WebViewClient {
    final HomeFragment fragment;

    HomeWebViewClient(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
    @Override
    public void onPageFinished(WebView view, String url) {
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with a certificate error is not loaded, rather than proceeding
        // past the error.
        handler.cancel();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri requestUri = request.getUrl();
        // A non-null result from the fragment is served in place of the usual load for this
        // request.
        WebResourceResponse localResponse = fragment.interceptAssetRequest(requestUri);
        if (localResponse != null) {
            return localResponse;
        }
        return super.shouldInterceptRequest(view, request);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The string overload parses the URL so that both overloads share the same fragment
        // lookup.
        Uri requestUri = Uri.parse(url);
        WebResourceResponse localResponse = fragment.interceptAssetRequest(requestUri);
        if (localResponse != null) {
            return localResponse;
        }
        return super.shouldInterceptRequest(view, url);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
