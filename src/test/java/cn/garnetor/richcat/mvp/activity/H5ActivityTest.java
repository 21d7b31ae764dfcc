/*
 * Checks H5Activity, the screen that shows web pages from the server behind Host. It covers the
 * toolbar title, the JavaScript bridges (token, toast and open-another-page), the choice between
 * loading a link in place, in the browser or in a viewer, and the back key. open builds the
 * activity from the intent that launchActivity really starts, and keeps its WebView and shadow in
 * fields for the checks.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(Host.class)
public class H5ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A page on the server behind Host, so links on the same host count as the app's own.
     */
    private final String page = Host.server().url() + "static/rule.html";
    private H5Activity h5;
    private WebView view;
    private ShadowWebView web;

    /** Opens the page as the app's callers do, here from outside an activity. */
    private void open(String title) {
        // Launched from the Application, not an activity, so the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        H5Activity.launchActivity(app, title, page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The WebView is the first child of wvResumeDetail.
        view = (WebView) h5.wvResumeDetail.getChildAt(0);
        web = shadowOf(view);
    }

    @Test
    public void loadsTheGivenPageWithItsBridges() throws Exception {
        AppPrefs.setToken(app, "h5-token");
        open("规则");
        assertEquals("规则", ((TextView) h5.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // fetchTokenMessage returns the saved token straight away, with no hop to another thread.
        assertEquals("h5-token", ((H5Activity.JsUserHandler) web.getJavascriptInterface("UserHandler")).fetchTokenMessage());
        // the page's script calls on the WebView's own thread: the bridges hand on to the main one
        Host.onBridgeThread(() -> ((H5Activity.JsUserHandler) web.getJavascriptInterface("UserHandler")).postMessage("", "onToken"));
        // Just after the bridge call nothing is loaded yet, because the callback is posted to the
        // main thread. It runs at Host.later(0) and loads javascript:onToken().
        assertEquals(page, web.getLastLoadedUrl());
        Host.later(0);
        assertEquals("javascript:onToken()", web.getLastLoadedUrl());
        Host.onBridgeThread(() -> ((H5Activity.JsToastHandler) web.getJavascriptInterface("ToastHandler")).postMessage("已复制"));
        Host.later(0);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        String other = Host.server().url() + "static/other.html";
        ((H5Activity.JsWebHandler) web.getJavascriptInterface("WebHandler")).postMessage(other);
        // WebHandler starts a new H5Activity and puts the URL in the bundle under
        // WEBVIEW_ACTIVITY_URL.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getBundleExtra(H5Activity.WEBVIEW_ACTIVITY_BUNDLE).getString(H5Activity.WEBVIEW_ACTIVITY_URL));
    }

    @Test
    public void linksLoadInPlaceApksOpenTheViewerAndBackWalksTheHistory() throws Exception {
        open("");
        String link = Host.server().url() + "static/next.html";
        // A link on the same server loads in this WebView, and no activity is started.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, web.getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
        // another site's page opens in the browser, away from the bridges and the token
        String other = "http://other.example/page.html";
        // The override returns true, but nothing loads in place: the last URL is still the link,
        // and the other site goes out as a browser intent with its data.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, other));
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals(other, shadowOf(app).getNextStartedActivity().getDataString());

        String apk = Host.server().url() + "download/richcat.apk";
        // A link to an .apk starts ACTION_VIEW with that URL instead of loading it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, apk));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(apk, viewer.getDataString());

        // the page went on to the link: back returns to the first page, then closes the screen
        web.pushEntryToHistory(page);
        // Two history entries let goBack work once.
        web.pushEntryToHistory(link);
        // The first back key goes back in the page and leaves the screen open.
        assertTrue(h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(h5.isFinishing());
        // The toolbar back button finishes the screen without going back, so the goBack count
        // stays at 1.
        Host.tap(h5.findViewById(R.id.toolbar_back));
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(h5.isFinishing());
    }
}
