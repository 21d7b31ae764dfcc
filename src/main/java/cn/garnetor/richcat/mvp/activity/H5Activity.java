/*
 * Hosts one in-app web page. launchActivity packs a URL and title into a nested Bundle, and
 * initData unpacks them, reads the saved token and then calls configureWebView. configureWebView
 * sets up the WebView, clears cookies, attaches clients, loads the URL and registers three
 * JavaScript bridges. Through the bridges a page can read the token, trigger a callback, show a
 * toast or open another URL in a fresh instance of this screen. Back, from the toolbar or the
 * hardware key, walks the WebView history before closing the screen.
 */
package cn.garnetor.richcat.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.widget.ToastUtil;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import me.jessyan.art.mvp.IPresenter;

public class H5Activity extends BaseActivity {

    public static final String WEBVIEW_ACTIVITY_TITLE = "web_view_activity_title";

    public static final String WEBVIEW_ACTIVITY_URL = "web_view_activity_url";

    /**
     * Extras key for the nested Bundle that carries the URL and title keys above; initData reads
     * only this Bundle, not top-level extras.
     */
    public static final String WEBVIEW_ACTIVITY_BUNDLE = "recommend_reason_item_id_bundle";


    @BindView(R.id.wv_resume_detail)
    WebView wvResumeDetail;


    String pageUrl;
    String pageExtra;
    private String pageTitle;

    private String pageSubtitle;

    /**
     * Set in initData to the stored token or to an empty string, before configureWebView registers
     * the bridges, so fetchTokenMessage can return it.
     */
    private String token;

    boolean loadOnStart = true;


    @SuppressLint({"JavascriptInterface", "WrongConstant"})
    private void configureWebView() {
        final WebSettings webSettings = wvResumeDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");
        wvResumeDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSupportZoom(true);//支持缩放


        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片


        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8388608L);
        String appCacheDir = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);

        // 下面的代码使支持WEB JS Cookie
        CookieSyncManager.createInstance(wvResumeDetail.getContext());

        // getInstance is only used after createInstance above has created the sync manager
        // instance.
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies are accepted, but every existing session and persistent cookie is removed here,
        // so each opening of this screen starts with an empty cookie store.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();


        wvResumeDetail.setWebChromeClient(new H5ChromeClient(this));
        wvResumeDetail.setWebViewClient(new H5WebViewClient(this));
        wvResumeDetail.loadUrl(pageUrl);
        // Each bridge object is exposed to page script under the quoted name, for example
        // window.UserHandler.fetchTokenMessage().
        wvResumeDetail.addJavascriptInterface(new JsUserHandler(), "UserHandler");
        wvResumeDetail.addJavascriptInterface(new JsToastHandler(), "ToastHandler");
        wvResumeDetail.addJavascriptInterface(new JsWebHandler(), "WebHandler");
    }


    /**
     * Starts this screen from any Context. A non-Activity caller, such as an application context,
     * gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside
     * an activity task.
     */
    public static void launchActivity(Context context, String title, String url) {

        Intent intent = new Intent(context, H5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEBVIEW_ACTIVITY_URL, url);
        bundle.putString(WEBVIEW_ACTIVITY_TITLE, title);
        intent.putExtra(WEBVIEW_ACTIVITY_BUNDLE, bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    class JsUserHandler {
        @JavascriptInterface
        public String fetchTokenMessage() {
            // Returns the field token when it is non-null, otherwise the stored token, and an
            // empty string when neither exists; initData assigns the field before the bridge is
            // added.
            return token == null ? (AppPrefs.getToken(getApplicationContext()) == null ? "" : AppPrefs.getToken(getApplicationContext())) : token;
        }

        @JavascriptInterface
        public void postMessage(String message, String result) {
            // message is ignored. result names a page function that is called with no arguments,
            // e.g. result "onLogin" loads javascript:onLogin(). The load is posted to the UI
            // thread because bridge calls arrive on another thread.
            runOnUiThread(() -> wvResumeDetail.loadUrl("javascript:" + result + "()"));
        }


    }

    class JsToastHandler {
        @JavascriptInterface
        public void postMessage(String message) {
            runOnUiThread(() -> ToastUtil.showToast(getApplicationContext(), message));
        }
    }

    class JsWebHandler {
        @JavascriptInterface
        public void postMessage(String url) {
            // Opens url in a new H5Activity on top of this one, with an empty title, instead of
            // navigating inside this WebView.
            H5Activity.launchActivity(H5Activity.this, "", url);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra(WEBVIEW_ACTIVITY_BUNDLE);
        if (bundle.getString(WEBVIEW_ACTIVITY_URL) != null) {
            pageUrl = bundle.getString(WEBVIEW_ACTIVITY_URL);
        }
        if (bundle.getString(WEBVIEW_ACTIVITY_TITLE) != null) {
            pageTitle = bundle.getString(WEBVIEW_ACTIVITY_TITLE);
        }
        token = AppPrefs.getToken(getApplicationContext()) == null ? "" : AppPrefs.getToken(getApplicationContext());
        setTitle(pageTitle);
        configureWebView();
    }


    @OnClick({R.id.toolbar_back})
    void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {//返回按钮
            // Back steps through the WebView history first, and the screen closes only when there
            // is no earlier page; onKeyDown applies the same rule to the hardware back key.
            if (wvResumeDetail != null && wvResumeDetail.canGoBack()) {
                wvResumeDetail.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wvResumeDetail != null && wvResumeDetail.canGoBack()) {
            wvResumeDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_h5;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
