/*
 * Drives HomeFragment inside a fully set-up MainActivity, against Host's test server, and checks
 * what the game page's JavaScript bridges do. Each test begins with start, which logs in, builds
 * the activity, finds the home fragment and waits for the game URL to load. It then calls bridge
 * objects fetched by their registered names from the WebView shadow. Results are read from started
 * intents, toasts, dialogs, the ad container and the last URL the WebView loaded, because the
 * fragment answers the page by loading javascript: URLs. weChatAnswers is filled only through the
 * proxy that recordWeChat installs, so it stays empty in tests that don't call it.
 */
package cn.garnetor.richcat.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.BlockActivity;
import cn.garnetor.richcat.mvp.activity.BonusActivity;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.MessageActivity;
import cn.garnetor.richcat.mvp.activity.WalletActivity;
import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.model.ConfigModel;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(Host.class)
public class HomeFragmentTest {
    private Application app;
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private HomeFragment home;
    private ShadowWebView web;
    private String gameUrl;
    /**
     * Return values of sendReq from the real WeChat API, in call order, added by recordWeChat's
     * proxy at the same time as the matching request.
     */
    private final List<Object> weChatAnswers = new ArrayList<>();

    /** A user logged in as the app does after login, on the home tab with the game page loaded. */
    private void start(String code) throws Exception {
        // Each test passes its own login code, so each works with its own user on the server.
        app = RuntimeEnvironment.getApplication();
        Host.grantAll();
        // The token and bound-phone flag are stored before the activity is built, so MainActivity
        // sees a signed-in user from its first lifecycle step.
        AppPrefs.setToken(app, Host.login(code));
        AppPrefs.setBindPhone(app);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // The fragment is looked up among those the manager holds; the last HomeFragment found is
        // kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        // The bridges and loaded URLs all come from the WebView that is the first child of
        // wvResumeDetail.
        web = shadowOf((WebView) home.wvResumeDetail.getChildAt(0));
        gameUrl = Host.server().url() + "game/index.html";
        // Both conditions matter: several bridges and signs read the stored user id, and the game
        // URL is the page's starting state that later checks compare against.
        Host.until(() -> AppPrefs.getUserId(app) != null && gameUrl.equals(web.getLastLoadedUrl()));
        // Intents started during setup are dropped, so next() returns only those the test itself
        // causes.
        shadowOf(app).clearNextStartedActivities();
        // the last tap time is static and outlives the clock Robolectric resets for each test
        Field lastTap = HomeFragment.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Setting it to two seconds before now makes the first tap of each test count as a fresh
        // tap, not as a repeat of a tap from an earlier test.
        lastTap.setLong(null, SystemClock.uptimeMillis() - 2000);
    }

    /** Lets the WeChat SDK answer as it does and keeps what the app sends it and what it answers. */
    private List<SendMessageToWX.Req> recordWeChat() {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        IWXAPI real = MyApplication.wxApi;
        // The proxy forwards every IWXAPI call to the saved real instance and returns its answer
        // unchanged. Only sendReq calls are recorded, the request in sent and the result in
        // weChatAnswers, so the two lists stay in step.
        MyApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            Object answer = method.invoke(real, args);
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
                weChatAnswers.add(answer);
            }
            return answer;
        });
        return sent;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Dialog doubleDialog() throws Exception {
        // Waits until the double dialog fragment exists, has built its Dialog and is showing it,
        // then returns that Dialog. A later call returns whichever dialog is current at that time.
        Host.until(() -> home.doubleFragmentDialog != null && home.doubleFragmentDialog.getDialog() != null
                && home.doubleFragmentDialog.getDialog().isShowing());
        return home.doubleFragmentDialog.getDialog();
    }

    @Test
    public void gamePageLoadsTheConfiguredGameAndAnswersItsBridges() throws Exception {
        start("home-game");
        assertEquals(gameUrl, AppPrefs.getGameUrl(app));

        HomeFragment.UserHandler user = (HomeFragment.UserHandler) web.getJavascriptInterface("UserHandler");
        assertEquals(AppPrefs.getToken(app), user.fetchTokenMessage());
        assertEquals(AppPrefs.getRid(app), user.fetchRidMessage());
        // Unlike the token and rid, which come from prefs, the app code, refer id and platform are
        // fixed values that the page reads.
        assertEquals("113", user.fetchAppCodeMessage());
        assertEquals("YMJ", user.fetchReferIdMessage());
        assertEquals("android", user.fetchPlatformMessage());

        // The toast bridge is called from Host's bridge thread, as the WebView calls bridges, so
        // the wait covers a toast shown after moving to the main thread.
        Host.onBridgeThread(() -> ((HomeFragment.ToastHandler) web.getJavascriptInterface("ToastHandler")).postMessage("领取成功"));
        Host.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        ((HomeFragment.WebHandler) web.getJavascriptInterface("WebHandler")).postMessage(Host.server().url() + "static/rule.html");
        Intent h5 = next();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The URL travels inside a bundle extra under WEBVIEW_ACTIVITY_BUNDLE, not as a top-level
        // extra.
        assertEquals(Host.server().url() + "static/rule.html", h5.getBundleExtra(H5Activity.WEBVIEW_ACTIVITY_BUNDLE).getString(H5Activity.WEBVIEW_ACTIVITY_URL));

        HomeFragment.RouterHandler router = (HomeFragment.RouterHandler) web.getJavascriptInterface("RouterHandler");
        router.postMessage("BonusActivity");
        assertEquals(BonusActivity.class.getName(), next().getComponent().getClassName());
        router.postMessage("MessageActivity");
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
        router.postMessage("WalletActivity");
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());
        router.postMessage("WorkFragment");
        // WorkFragment is a tab, not an activity, so the router moves the main ViewPager to page
        // 2. The pager is found by the home fragment's id, which is the id of the pager that hosts
        // it.
        assertEquals(2, ((ViewPager) main.findViewById(home.getId())).getCurrentItem());

        HomeFragment.ModalHandler modal = (HomeFragment.ModalHandler) web.getJavascriptInterface("ModalHandler");
        // lucky, posted from the bridge thread, shows profitDialog with the unsafe-warning title.
        // fraud, posted on the test thread, starts BlockActivity with its message in the block_dta
        // extra.
        Host.onBridgeThread(() -> modal.postMessage("lucky", ""));
        Host.until(() -> home.profitDialog != null && home.profitDialog.isShowing());
        assertEquals("不安全提示", ((TextView) home.profitDialog.findViewById(R.id.dialog_title_text)).getText().toString());
        modal.postMessage("fraud", "账号异常");
        Intent block = next();
        assertEquals(BlockActivity.class.getName(), block.getComponent().getClassName());
        assertEquals("账号异常", block.getStringExtra("block_dta"));

        // once the update has started, leaving the main screen clears the game page and releases it
        home.setData("clean_data");
        // Pausing, stopping and destroying in this order runs the fragment's teardown as a real
        // exit would.
        screen.pause().stop().destroy();
        assertTrue(web.wasClearCacheCalled());
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void rewardVideoAlternatesGdtAndPangleAndCallsThePageBack() throws Exception {
        start("home-video");
        HomeFragment.AdHandler ad = (HomeFragment.AdHandler) web.getJavascriptInterface("AdHandler");
        // adType 3 comes back as the first callback argument, and callback names the page function
        // the fragment calls.
        String asked = "{\"adMethod\":\"rewardVideo\",\"adType\":3,\"callback\":\"onAward\"}";

        ad.postMessage(asked);
        Host.until(() -> web.getLastLoadedUrl().startsWith("javascript:onAward("));
        // The first request is answered with the award type, an empty order id, gdt, a timestamp
        // and a sign. The timestamp may be printed in double form, such as 1.6E9, which is why the
        // pattern allows E and the timestamp is parsed through Double.
        Matcher gdt = Pattern.compile("javascript:onAward\\(3,'','gdt',([0-9.E]+),'(\\w+)'\\)").matcher(web.getLastLoadedUrl());
        assertTrue(web.getLastLoadedUrl(), gdt.matches());
        HashMap<String, String> signed = new HashMap<>();
        signed.put("award_type", "3");
        signed.put("user_id", AppPrefs.getUserId(app));
        signed.put("timestamp", String.valueOf((long) Double.parseDouble(gdt.group(1))));
        // The sign must match SignUtils.sign over award_type 3, the stored user id and the
        // timestamp cut to a long.
        assertEquals(SignUtils.sign(signed), gdt.group(2));

        // Moving the clock 2.1 s lets the next request through. It takes the other path: a new
        // video order is made, and the callback carries only the award type and that order id.
        Host.later(2100);
        String firstOrder = home.videoOrder.getOrder_id();
        ad.postMessage(asked);
        // Requiring a changed order id keeps the wait from matching the first order's id.
        Host.until(() -> !firstOrder.equals(home.videoOrder.getOrder_id())
                && ("javascript:onAward(3,'" + home.videoOrder.getOrder_id() + "')").equals(web.getLastLoadedUrl()));
    }

    @Test
    public void doubleModalShowsTheConfiguredMultipleAndCallsThePageBack() throws Exception {
        start("home-double");
        HomeFragment.DoubleModalHandler modal = (HomeFragment.DoubleModalHandler) web.getJavascriptInterface("DoubleModalHandler");
        // type 1 with amount 20 shows the computing-power dialog, and awardType 7 is passed back
        // to onDouble.
        String asked = "{\"type\":1,\"amount\":\"20\",\"awardType\":7,\"callback\":\"onDouble\"}";

        modal.postMessage(asked);
        Dialog dialog = doubleDialog();
        assertEquals("算力翻倍x3", ((TextView) dialog.findViewById(R.id.tv_doubel_num)).getText().toString());
        assertEquals("+20算力", ((TextView) dialog.findViewById(R.id.tv_doubel_amount)).getText().toString());
        // Finishing the video closes the dialog and calls onDouble with the award type, an empty
        // order id and the gdt fields.
        dialog.findViewById(R.id.double_video_over).performClick();
        Host.until(() -> web.getLastLoadedUrl().startsWith("javascript:onDouble(7,'','gdt',"));
        assertFalse(dialog.isShowing());

        modal.postMessage(asked);
        dialog = doubleDialog();
        // Six seconds on, the close button is visible. Closing calls onDouble with the award type
        // and an empty string only, and dismisses the dialog.
        Host.later(6000);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.double_close).getVisibility());
        dialog.findViewById(R.id.double_close).performClick();
        assertEquals("javascript:onDouble(7,'')", web.getLastLoadedUrl());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerIsShownAndHiddenAtThePagesAsking() throws Exception {
        start("home-banner");
        HomeFragment.AdHandler ad = (HomeFragment.AdHandler) web.getJavascriptInterface("AdHandler");
        HomeFragment.AbTestBannerHandler abTest = (HomeFragment.AbTestBannerHandler) web.getJavascriptInterface("AbTestBannerHandler");

        // op 1 adds one express banner view to mExpressContainer, and op 0 removes it.
        ad.postMessage("{\"adMethod\":\"banner\",\"op\":1}");
        Host.until(() -> home.mExpressContainer.getChildCount() == 1);
        ad.postMessage("{\"adMethod\":\"banner\",\"op\":0}");
        Host.until(() -> home.mExpressContainer.getChildCount() == 0);

        // A banner shown through the A/B handler is taken down without being asked: six seconds
        // later the container is empty.
        abTest.postMessage(true);
        Host.until(() -> home.mExpressContainer.getChildCount() == 1);
        Host.later(6000);
        assertEquals(0, home.mExpressContainer.getChildCount());
    }

    @Test
    public void shareSendsTheInvitePosterToWeChat() throws Exception {
        start("home-share");
        List<SendMessageToWX.Req> sent = recordWeChat();
        HomeFragment.ShareHandler share = (HomeFragment.ShareHandler) web.getJavascriptInterface("Share");

        // type 1 shares to the WeChat timeline and type 0 to a chat session. Both carry a
        // non-empty poster image and a thumbnail.
        share.postMessage("{\"callback\":\"onShare\",\"type\":\"1\"}");
        share.postMessage("{\"callback\":\"onShare\",\"type\":\"0\"}");
        Host.until(() -> sent.size() == 2);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(1).scene);
        assertTrue(((WXImageObject) sent.get(0).message.mediaObject).imageData.length > 0);
        assertTrue(sent.get(0).message.thumbData.length > 0);
        // The real SDK answers false to both sends here, and the page is still called back with no
        // arguments once 2.1 s have passed.
        assertEquals(Arrays.asList(false, false), weChatAnswers);
        Host.later(2100);
        assertEquals("javascript:onShare()", web.getLastLoadedUrl());
    }

    @Test
    public void withoutACachedUserTheVideoAndTheShareFetchTheUserFirst() throws Exception {
        start("home-nouser");
        String userId = AppPrefs.getUserId(app);
        List<SendMessageToWX.Req> sent = recordWeChat();

        // With the stored user JSON cleared, the handler fetches the user from the server before
        // going on. The stored user id afterwards equals the one from before.
        AppPrefs.setUserInfoJson(app, "");
        ((HomeFragment.AdHandler) web.getJavascriptInterface("AdHandler")).postMessage("{\"adMethod\":\"rewardVideo\",\"adType\":2,\"callback\":\"onAward\"}");
        Host.until(() -> web.getLastLoadedUrl().startsWith("javascript:onAward(2,'','gdt',"));
        assertEquals(userId, AppPrefs.getUserId(app));

        AppPrefs.setUserInfoJson(app, "");
        ((HomeFragment.ShareHandler) web.getJavascriptInterface("Share")).postMessage("{\"callback\":\"onShare\",\"type\":\"1\"}");
        Host.until(() -> sent.size() == 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals(userId, AppPrefs.getUserId(app));
    }

    @Test
    public void aRefusedVideoOrderIsToldAndThePageIsNotCalledBack() throws Exception {
        start("home-refused");
        // The next video order is answered with code 400. Its message is shown as a toast, and the
        // WebView's last load is still the game URL, so no javascript: callback ran.
        Host.server().answerNext("api/video/order", "{\"code\":400,\"msg\":\"今日视频次数已用完\",\"data\":null}");
        ((HomeFragment.AdHandler) web.getJavascriptInterface("AdHandler")).postMessage("{\"adMethod\":\"rewardVideo\",\"adType\":2,\"callback\":\"onAward\"}");
        Host.until(() -> "今日视频次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gameUrl, web.getLastLoadedUrl());
    }

    @Test
    public void theDoubleMultipleFollowsTheAwardType() throws Exception {
        start("home-multiple");
        ConfigModel config = AppPrefs.getConfig(app);
        // With DOUBLE_AWARD set to right_gold 3 and turn_result 4, award type 8 must show x4 and
        // award type 5 must show x2. The amount and coin unit come from type 2 and amount 1.5.
        config.getData().setDOUBLE_AWARD("{\"right_gold\":3,\"turn_result\":4}");
        AppPrefs.saveConfig(app, config);
        HomeFragment.DoubleModalHandler modal = (HomeFragment.DoubleModalHandler) web.getJavascriptInterface("DoubleModalHandler");

        modal.postMessage("{\"type\":2,\"amount\":\"1.5\",\"awardType\":8,\"callback\":\"onDouble\"}");
        Dialog dialog = doubleDialog();
        assertEquals("金币翻倍x4", ((TextView) dialog.findViewById(R.id.tv_doubel_num)).getText().toString());
        assertEquals("+1.5金币", ((TextView) dialog.findViewById(R.id.tv_doubel_amount)).getText().toString());

        modal.postMessage("{\"type\":2,\"amount\":\"1.5\",\"awardType\":5,\"callback\":\"onDouble\"}");
        // A second request dismisses the open dialog before a new one shows, so doubleDialog then
        // returns the new dialog.
        Host.until(() -> !dialog.isShowing());
        assertEquals("金币翻倍x2", ((TextView) doubleDialog().findViewById(R.id.tv_doubel_num)).getText().toString());
    }

    @Test
    public void theAbTestBannerShowsOnlyForTheUsersTheTestPicks() throws Exception {
        start("home-abtest");
        // The user id is numeric here, and the A/B config's banner value names the one user who
        // gets the banner.
        int id = Integer.parseInt(AppPrefs.getUserId(app));
        HomeFragment.AbTestBannerHandler abTest = (HomeFragment.AbTestBannerHandler) web.getJavascriptInterface("AbTestBannerHandler");
        ConfigModel config = AppPrefs.getConfig(app);
        // A banner value of 0 or id + 1 must leave the container empty, while id shows one banner.
        // Each case is checked 100 ms after posting.
        for (int banner : new int[]{0, id + 1, id}) {
            config.getData().setAD_AB_TEST("{\"banner\":" + banner + "}");
            AppPrefs.saveConfig(app, config);
            abTest.postMessage(true);
            Host.later(100);
            assertEquals(banner == id ? 1 : 0, home.mExpressContainer.getChildCount());
        }
        // Posting false removes the banner shown in the last round.
        abTest.postMessage(false);
        Host.later(100);
        assertEquals(0, home.mExpressContainer.getChildCount());
    }
}
