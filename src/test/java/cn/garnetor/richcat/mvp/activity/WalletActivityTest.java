/*
 * Exercises the wallet's withdrawal flow against the Host test server. open() signs a user in,
 * starts WalletActivity as if from the profile tab and waits for the balance. apply() taps an
 * amount tile in the visible panel and then the apply button. The screen answers with a toast, the
 * pay-method dialog, the bind dialog, the image-code dialog or a result screen. enterImageCode()
 * reads the expected code from the server's per-token store. nextAccount() scripts only the next
 * account answer, so it must come before the open() it is meant for.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class WalletActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew by each open(). Dialog fields are always read from the newest screen.
     */
    private WalletActivity wallet;

    @Before
    public void setUp() {
        Host.grantAll();
    }

    /** A signed-in user opens the wallet from the profile tab; waits for the balance. */
    private void open(String wechatCode) throws Exception {
        AppPrefs.setToken(app, Host.login(wechatCode));
        // PAGE_FROM 0 marks the start from the profile tab. The result screen later sends it back
        // unchanged.
        wallet = Robolectric.buildActivity(WalletActivity.class, new Intent(app, WalletActivity.class).putExtra("PAGE_FROM", 0)).setup().get();
        // A non-empty balance shows that the account info has arrived.
        Host.until(() -> text(wallet.mMoneyText).length() > 0);
    }

    /** An account the server describes so (the next load only). */
    private static void nextAccount(String aliPay, String weChat, String places) {
        // The amount is fixed at 88.88 and is_first at true. aliPay and weChat are pasted in as
        // raw JSON, so callers pass a quoted name or null, while places is placed inside quotes as
        // a string.
        Host.server().answerNext("api/account/info", "{\"code\":200,\"msg\":\"success\",\"data\":{\"amount\":\"88.88\",\"is_first\":true,"
                + "\"ali_pay\":" + aliPay + ",\"we_chat\":" + weChat + ",\"withdraw_places\":\"" + places + "\"}}");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return text((TextView) dialog.findViewById(id));
    }

    /** A user's tap; the click throttle reopens after it as the next frame comes. */
    private static void tap(View view) throws Exception {
        Host.tap(view);
        Host.later(0);
    }

    private void apply(String amount) throws Exception {
        // The first withdrawal shows mWalletView, and later ones show mWalletView2, so the tile is
        // looked up in whichever panel is visible.
        View amounts = wallet.mWalletView.getVisibility() == View.VISIBLE ? wallet.mWalletView : wallet.mWalletView2;
        // Any amount other than 0.3 or 50 falls through to the 200 tile.
        int id = amount.equals("0.3") ? R.id.wallet_03_text : amount.equals("50") ? R.id.wallet_50_text : R.id.wallet_200_text;
        tap(amounts.findViewById(id));
        tap(wallet.findViewById(R.id.wallet_apply_text));
    }

    /** Waits for the image-code dialog's picture and types what it shows. */
    private void enterImageCode(boolean right) throws Exception {
        // The code is typed only after the picture has arrived as a BitmapDrawable.
        Host.until(() -> wallet.identCodeDialog != null && wallet.identCodeDialog.getDialog() != null
                && ((ImageView) wallet.identCodeDialog.getDialog().findViewById(R.id.iv_identcode)).getDrawable() instanceof BitmapDrawable);
        // The server keeps the code it drew for each token, so the right answer is read from
        // there. A wrong answer types abcd.
        String code = Host.server().imageCodes.get(AppPrefs.getToken(app));
        ((EditText) wallet.identCodeDialog.getDialog().findViewById(R.id.four_et)).setText(right ? code : "abcd");
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstWithdrawalBindsAlipayAndPaysOutAfterTheImageCode() throws Exception {
        open("wallet-first");
        assertEquals("88.88", text(wallet.mMoneyText));
        assertEquals(View.VISIBLE, wallet.mWalletView.getVisibility());
        assertEquals(View.GONE, wallet.mWalletView2.getVisibility());
        assertEquals("36%", text((TextView) wallet.mWalletView.findViewById(R.id.wallet_03_text).findViewById(R.id.tv_wall_process)));

        apply("0.3");
        // Alipay and WeChat are both offered; Alipay, chosen by default, is not bound yet
        wallet.payDialog.findViewById(R.id.tixian_btn_pay).performClick();
        assertEquals(app.getString(R.string.ymj_bind_zfb_title), text(wallet.bindDialog, R.id.tv_title));
        wallet.bindDialog.findViewById(R.id.negativeButton).performClick();
        enterImageCode(true);

        // A one-slot array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WithdrawActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(wallet.isFinishing());
        // The balance drops by the amount withdrawn: 88.88 - 0.30 = 88.58.
        assertEquals("88.58", text(wallet.mMoneyText));

        WithdrawActivity done = Robolectric.buildActivity(WithdrawActivity.class, next[0]).setup().get();
        assertEquals("提现申请已提交", text(done.withdraw_come_time));
        assertEquals("0.30元", text(done.withdraw_come_num));
        assertEquals("0.00元", text(done.withdraw_come_fee));
        assertEquals("支付宝", text(done.withdraw_come_account));
        // This button goes back to the wallet with the same PAGE_FROM and closes the result
        // screen.
        tap(done.findViewById(R.id.setting_logout_layout));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(0, back.getIntExtra("PAGE_FROM", -1));
        assertTrue(done.isFinishing());

        // the account is bound now and the next withdrawal is no longer the first
        open("wallet-first");
        assertEquals("88.58", text(wallet.mMoneyText));
        assertEquals(View.VISIBLE, wallet.mWalletView2.getVisibility());
    }

    @Test
    public void applyChecksAmountBalanceQuotaAndTheServerCheck() throws Exception {
        open("wallet-checks");
        // With no amount chosen, apply is refused locally with a toast.
        tap(wallet.findViewById(R.id.wallet_apply_text));
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        // 200 is above the balance shown, so the request stops before any dialog.
        apply("200");
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        // larger amounts are checked by the server first: this user has no phone bound
        apply("50");
        Host.until(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(wallet.identCodeDialog);

        // Alipay only (WeChat row hidden) and today's places taken
        nextAccount("\"支付宝用户\"", "null", "100");
        open("wallet-checks");
        assertEquals(View.GONE, wallet.mRl_wx.getVisibility());
        assertEquals(View.VISIBLE, wallet.mRl_ali.getVisibility());
        apply("0.3");
        assertEquals("今日提现名额已满，请次日申请", ShadowToast.getTextOfLatestToast());
        assertNull(wallet.identCodeDialog);

        // no payout account at all
        nextAccount("null", "null", "36");
        open("wallet-checks");
        // With both accounts null the rows are INVISIBLE, unlike the GONE row of the
        // single-account case.
        assertEquals(View.INVISIBLE, wallet.mRl_wx.getVisibility());
        assertEquals(View.INVISIBLE, wallet.mRl_ali.getVisibility());
        apply("0.3");
        assertEquals("暂不支持提现", ShadowToast.getTextOfLatestToast());
        assertNull(wallet.identCodeDialog);
        assertNull(wallet.payDialog);
    }

    @Test
    public void aWithdrawalStartedFromTheGameOnlyClosesItsResult() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument 1, unlike the 0 used from the profile tab, makes Back finish only the
        // result screen without starting another activity.
        WithdrawActivity.launchActivity(game, new WithdrawModel(), 1);
        WithdrawActivity done = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // onKeyDown returning true shows the Back key was handled here.
        assertTrue(done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(done.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void refusedWithdrawalsAreToldAndIdentityIsAskedFor() throws Exception {
        // WeChat only: straight to the image code
        nextAccount("null", "\"微信用户\"", "36");
        open("wallet-refused");
        assertEquals(View.GONE, wallet.mRl_ali.getVisibility());
        apply("0.3");
        assertNull(wallet.payDialog);
        enterImageCode(false);
        Host.until(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Code 420 puts the server's message into the result dialog under a fixed failure title.
        Host.server().answerNext("api/withdraw", "{\"code\":420,\"msg\":\"账号存在风险\",\"data\":null}");
        // Apply is tapped again with no new amount chosen, so the earlier choice still holds.
        tap(wallet.findViewById(R.id.wallet_apply_text));
        enterImageCode(true);
        Host.until(() -> wallet.profitDialog != null && wallet.profitDialog.isShowing());
        assertEquals("提现失败", text(wallet.profitDialog, R.id.dialog_title_text));
        assertEquals("账号存在风险", text(wallet.profitDialog, R.id.dialog_content_text));

        // Code 421 opens the edit-info dialog. Its positive button starts IdentityActivity and
        // closes the dialog.
        Host.server().answerNext("api/withdraw", "{\"code\":421,\"msg\":\"请先提交身份资料\",\"data\":null}");
        tap(wallet.findViewById(R.id.wallet_apply_text));
        enterImageCode(true);
        Host.until(() -> wallet.editInfoDialog != null && wallet.editInfoDialog.isShowing());
        assertEquals(app.getString(R.string.dialog_edit_title), text(wallet.editInfoDialog, R.id.pic_tv_title));
        wallet.editInfoDialog.findViewById(R.id.pic_positiveButton).performClick();
        assertEquals(IdentityActivity.class.getName(), nextStarted());
        assertFalse(wallet.editInfoDialog.isShowing());
    }
}
