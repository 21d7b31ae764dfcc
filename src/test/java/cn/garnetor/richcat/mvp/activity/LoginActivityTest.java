/*
 * Drives the login screen through a simulated WeChat sign-in. open() waits for the version check,
 * so the update dialog exists before a test starts. wechatAnswers builds WXEntryActivity with a
 * successful auth response in its extras, then calls onResp directly, because no WeChat app is
 * present. Canned replies queued with answerNext cover a refused login and an already bound user.
 * A fresh user's reply goes to the bind screen.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class LoginActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Grants every permission up front; the only refusal tested is done explicitly through
        // Host.refuse.
        Host.grantAll();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the login screen and waits for its version check (the stand-in offers a newer version). */
    private LoginActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The wait ends once the version flag reads false, meaning the check found a newer version
        // and the update dialog was set up.
        Host.until(() -> !AppPrefs.isAppVersionNew(app));
        return login;
    }

    /** WeChat hands its sign-in answer to WXEntryActivity. */
    static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code, so onResp treats this as an accepted sign-in
        // carrying the given code.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "rich_cat_logibn";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).setup().get();
        entry.onResp(resp);
    }

    @Test
    public void wechatSignInSavesTokenReportsActivationAndOpensBind() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.login_wx).performClick();
        // No WeChat app is installed here, so the button only toasts that fact; the sign-in answer
        // is injected by wechatAnswers instead.
        assertEquals(app.getString(R.string.ymj_login_no_wechat), ShadowToast.getTextOfLatestToast());

        wechatAnswers("login-new-user");
        // The first-into-app flag clears only after the sign-in reply is handled, so the token and
        // bind checks below read settled prefs.
        Host.until(() -> !AppPrefs.isFirstIntoApp(app));
        assertFalse(AppPrefs.getToken(app).isEmpty());
        assertFalse(AppPrefs.isBindPhone(app));
        assertEquals(BindActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedStorageForTheUpdateShowsTheDeniedDialog() throws Exception {
        LoginActivity login = open();
        // Host.refuse clicks the dialog's download button while refusing both storage permissions;
        // the denial dialog's message is the reason format filled with the save purpose string.
        Host.refuse(login.updateDialog.findViewById(R.id.negativeButton), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(String.format(app.getString(R.string.ymj_permissions_reson), app.getString(R.string.ymj_permissions_save)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void refusedLoginShowsDialogAndBoundUserGoesToMain() throws Exception {
        LoginActivity login = open();
        // answerNext replaces only the next api/login reply. Code 420 must show its message in the
        // failure dialog and leave no token stored.
        Host.server().answerNext("api/login", "{\"code\":420,\"msg\":\"账号存在风险\",\"data\":null}");
        wechatAnswers("login-refused");
        Host.until(() -> login.profitDialog != null && login.profitDialog.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录失败", ((TextView) dialog.findViewById(R.id.dialog_title_text)).getText().toString());
        assertEquals("账号存在风险", ((TextView) dialog.findViewById(R.id.dialog_content_text)).getText().toString());
        assertTrue(AppPrefs.getToken(app).isEmpty());

        // A bound user's reply stores the token and the bind flag, starts MainActivity and closes
        // the login screen.
        Host.server().answerNext("api/login", "{\"code\":200,\"msg\":\"success\",\"data\":{\"token\":\"bound-token\",\"is_bind_phone\":true}}");
        wechatAnswers("login-bound");
        Host.until(login::isFinishing);
        assertEquals("bound-token", AppPrefs.getToken(app));
        assertTrue(AppPrefs.isBindPhone(app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
