package cn.garnetor.richcat.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.IdentityActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class MainActivityTest {
    /**
     * A successful version answer naming 1.1.3, with no description, no download link and no
     * forced upgrade.
     */
    static final String SAME_VERSION = "{\"code\":200,\"msg\":\"success\",\"data\":{\"version\":\"1.1.3\",\"description\":\"\","
            + "\"download_url\":\"\",\"is_force_upgrade\":false}}";

    private Application app;

    @Before
    public void setUp() {
        Host.grantAll();
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in as LoginActivity leaves a bound user, and opens the main screen. */
    static MainActivity start(Application app, String code) throws Exception {
        AppPrefs.setToken(app, Host.login(code));
        AppPrefs.setBindPhone(app);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static TextView find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so spanned text matches too. The
        // search is depth-first and returns the first match in child order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, so a dismissed dialog with the same text is not
            // returned.
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void showsTabsGuideOnceAndLoadsUserInfoAndMailFlag() throws Exception {
        MainActivity main = start(app, "main-shell");
        // The ViewPager is taken to be the navigation bar's first child.
        ViewPager pager = (ViewPager) main.navigationBar.getChildAt(0);
        for (String tab : new String[] {"首页", "收益", "任务", "我的"}) {
            assertNotNull(tab, find(main.navigationBar, tab));
        }
        ((View) find(main.navigationBar, "我的").getParent()).performClick();
        // Index 3 is the fourth tab, 我的.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.select_tab), find(main.navigationBar, "我的").getCurrentTextColor());

        assertEquals(View.VISIBLE, main.mguite_1.getVisibility());
        // The first tap on the guide moves to tab 2, 任务. Two more taps, each half a second of
        // looper time after the last, hide the guide.
        main.mguite_1.performClick();
        assertEquals(2, pager.getCurrentItem());
        for (int tap = 0; tap < 2; tap++) {
            Host.later(500);
            main.mguite_1.performClick();
        }
        assertEquals(View.GONE, main.mguite_1.getVisibility());

        // Waits until both the user info and the mail flag have been stored from the server's
        // answers.
        Host.until(() -> AppPrefs.getUserId(app) != null && AppPrefs.hasMail(app));
        assertTrue(AppPrefs.getUserInfo(app).getUser().getNickname().startsWith("微信用户"));

        // the tabs are the fragments the screen holds, also when it is restored after a configuration change
        assertTrue(main.homeFragment.isAdded());
        // A fresh screen, recreated after a configuration change, must again hold its tabs as
        // added fragments and must not show the finished guide again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertTrue(again.homeFragment.isAdded());
        assertEquals(View.GONE, again.mguite_1.getVisibility());
        // the stand-in is not under maintenance
        assertNull(dialogWith("系统正在维护中，请耐心等待···"));
    }

    @Test
    public void showsWithdrawFailureNoticeAndIdentityDialog() throws Exception {
        String url = Host.server().url() + "withdraw.html";
        Host.server().answerNext("api/withdraw/result", "{\"code\":200,\"msg\":\"success\",\"data\":{\"withdraw_fail_result\":true,"
                + "\"msg\":\"提现失败，请重新提现\",\"url\":\"" + url + "\"}}");
        Host.server().answerNext("api/version", SAME_VERSION);
        Host.server().answerNext("api/withdraw/identity", "{\"code\":421,\"msg\":\"请提交身份资料\",\"data\":null}");
        // a failed mail flag is no mail flag
        Host.server().answerNext("api/mail/has", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        List<Throwable> crashes = Host.crashes();
        start(app, "main-notices");
        Host.until(() -> dialogWith("提现结果通知") != null && dialogWith("完善资料") != null);
        // Neither the identity answer's 421 nor the mail flag's 500 may reach RxJava's error
        // handler.
        assertEquals(Collections.emptyList(), crashes);

        // Tapping the failure text opens H5Activity with the URL from the answer inside its
        // bundle.
        find(dialogWith("提现结果通知").getWindow().getDecorView(), "提现失败，请重新提现").performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getBundleExtra(H5Activity.WEBVIEW_ACTIVITY_BUNDLE).getString(H5Activity.WEBVIEW_ACTIVITY_URL));

        // 去完善 opens IdentityActivity and closes the identity dialog.
        find(dialogWith("完善资料").getWindow().getDecorView(), "去完善").performClick();
        assertEquals(IdentityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialogWith("完善资料"));
    }

    @Test
    public void refusedStorageForTheUpdateShowsTheDeniedDialog() throws Exception {
        MainActivity main = start(app, "main-update-refused");
        Host.until(() -> main.updateDialog != null && main.updateDialog.isShowing());
        // The update dialog's negative button is the one that asks for storage here. Both storage
        // permissions are refused.
        Host.refuse(main.updateDialog.findViewById(R.id.negativeButton), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The denied dialog's text is the reason template filled with the save-permission text.
        assertNotNull(dialogWith(String.format(app.getString(R.string.ymj_permissions_reson), app.getString(R.string.ymj_permissions_save))));
    }

    @Test
    public void showsMaintenanceNoticeWhenTheServerAnswers() throws Exception {
        Host.server().answerNext("api/maintenance", "{\"code\":200,\"msg\":\"success\",\"data\":null}");
        start(app, "main-maintenance");
        Host.until(() -> dialogWith("系统正在维护中，请耐心等待···") != null);
        // The maintenance dialog must not be cancelable, so the user can't dismiss it.
        assertFalse(shadowOf(dialogWith("系统正在维护中，请耐心等待···")).isCancelable());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = start(app, "main-back");
        // Only ACTION_DOWN is dispatched; each dispatch is one press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // the rule reads the wall clock
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
