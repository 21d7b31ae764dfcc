/*
 * Checks the phone-binding screen: the image code, the SMS code request and its 60-second
 * countdown, the final bind, and picking up an invite code from the clipboard. Host stands in for
 * the server and records the codes it sends (smsCodes by phone, imageCodes by token), so a case
 * can type in exactly what a user would have received. Every tap goes through the local tap
 * helper, which resets the shared static click throttle first.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class BindActivityTest {
    /**
     * Set again before each case from RuntimeEnvironment, so prefs and the clipboard always belong
     * to the current Application.
     */
    private Application app;

    @Before
    public void setUp() {
        // All permissions are granted before each case.
        Host.grantAll();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * open returns only once the image code is a BitmapDrawable. By then the server has made an
     * image code for this token, and cases read it back from imageCodes.
     */
    private BindActivity open(String wechatCode) throws Exception {
        AppPrefs.setToken(app, Host.login(wechatCode));
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        Host.until(() -> bind.mIdentCodeImg.getDrawable() instanceof BitmapDrawable);
        return bind;
    }

    /** A user's tap, well after the last one (the throttle's time is kept across tests). */
    private static void tap(View view) throws Exception {
        // Runs pending main-thread work first, so an earlier request or toast does not race the
        // click.
        Host.later(0);
        // lastClickTime is a static field, which is why setLong is given a null target. Moving it
        // 1500 ms into the past lets the next performClick through the throttle.
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, SystemClock.uptimeMillis() - 1500);
        view.performClick();
    }

    @Test
    public void bindsPhoneWithSmsAndImageCodeAndOpensMain() throws Exception {
        BindActivity bind = open("bind-phone-user");
        // The image code arrives as a real bitmap 100 pixels wide.
        assertEquals(100, ((BitmapDrawable) bind.mIdentCodeImg.getDrawable()).getBitmap().getWidth());

        // Ten digits are rejected on the client with a format toast, before any code is requested.
        bind.mMobileEdt.setText("1380000009");
        tap(bind.mRequestCodeText);
        assertEquals(app.getString(R.string.bind_phone_format_error), ShadowToast.getTextOfLatestToast());

        String phone = "13800000009";
        bind.mMobileEdt.setText(phone);
        tap(bind.mRequestCodeText);
        Host.until(() -> app.getString(R.string.bind_code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.mRequestCodeText.isEnabled());
        // The countdown shows 59 right after the send succeeds, and the button stays disabled
        // while it runs.
        assertEquals("59" + app.getString(R.string.bind_code_time), bind.mRequestCodeText.getText().toString());
        // Sixty one-second steps use up the whole countdown, so the button is enabled again.
        for (int second = 0; second < 60; second++) {
            Host.later(1000);
        }
        assertTrue(bind.mRequestCodeText.isEnabled());

        // Both codes are read from what the server recorded, the SMS code by phone number and the
        // image code by the saved token.
        bind.mSmsCodeEdt.setText(Host.server().smsCodes.get(phone));
        bind.mIdentCodeEdt.setText(Host.server().imageCodes.get(AppPrefs.getToken(app)));
        tap(bind.mOkText);
        // A successful bind sets the bound-phone flag in AppPrefs, shows the success toast and
        // starts MainActivity.
        Host.until(() -> AppPrefs.isBindPhone(app));
        assertEquals(app.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() throws Exception {
        BindActivity bind = open("bind-wrong-code");
        bind.mMobileEdt.setText("13800000019");
        // A valid image code with a wrong SMS code gets the server's own message as a toast, and
        // the bound flag stays false.
        bind.mSmsCodeEdt.setText("000000");
        bind.mIdentCodeEdt.setText(Host.server().imageCodes.get(AppPrefs.getToken(app)));
        tap(bind.mOkText);
        Host.until(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPrefs.isBindPhone(app));
    }

    @Test
    public void inviteCodeOnClipboardIsFilledIn() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The spaces around the text show that surrounding whitespace is ignored. Eight digits
        // between the lc# and #lc markers fill the invite field and hide its row.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", " lc#10001234#lc "));
        BindActivity bind = open("bind-clipboard");
        assertEquals("10001234", bind.mInviteEdt.getText().toString());
        assertEquals(View.GONE, bind.mInviteLL.getVisibility());

        // Seven digits, nine digits, a wrong leading marker or a wrong trailing marker: each must
        // leave the field empty and the invite row visible.
        for (String other : new String[] {"lc#1000123#lc", "lc#100012345#lc", "lx#10001234#lc", "lc#10001234#lx"}) {
            clipboard.setPrimaryClip(ClipData.newPlainText("invite", other));
            BindActivity next = Robolectric.buildActivity(BindActivity.class).setup().get();
            // The clipboard text is passed as the assertion message, so a failure names the case
            // that broke.
            assertEquals(other, "", next.mInviteEdt.getText().toString());
            assertEquals(other, View.VISIBLE, next.mInviteLL.getVisibility());
        }
    }
}
