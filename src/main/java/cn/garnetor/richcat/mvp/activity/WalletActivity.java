/*
 * Shows the wallet balance and runs a withdrawal: the presenter loads account info, the user picks
 * an amount and taps apply, and the activity checks balance and quota. It then routes by which
 * payout accounts are bound, to a method-choice sheet, an account-binding dialog or a captcha
 * dialog. Every presenter reply arrives in handleMessage keyed by message.str, which updates the
 * shared accountModel and moves the flow on. A successful withdrawal opens WithdrawActivity and
 * finishes this screen. Each apply tap also loads one banner express ad into mExpressContainer,
 * which is released in onDestroy.
 */
package cn.garnetor.richcat.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.StatusBarUtils;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.base.BaseCodeActivity;
import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;
import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.model.AccountModel;
import cn.garnetor.richcat.mvp.model.BindAuthEntity;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.WithdrawModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.WalletView;
import cn.garnetor.richcat.mvp.widget.WalletView2;
import cn.garnetor.richcat.mvp.widget.dialog.BindDialog;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.CustomPicDialog;
import cn.garnetor.richcat.mvp.widget.dialog.IdentCodeDilog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import okhttp3.RequestBody;

public class WalletActivity extends BaseCodeActivity<UserPresenter>
        implements IView {

    /**
     * Intent extra key written by launchActivity and read in initData.
     */
    private static final String EXTRA_PAGE_FROM = "PAGE_FROM";
    private static final int DEFAULT_PAGE_FROM = 2;
    @BindView(R.id.wall_express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.inner_toolbar_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.inner_toolbar_title)
    TextView mTitleText;
    @BindView(R.id.inner_tv_toolbar_right)
    TextView mRightText;
    @BindView(R.id.wallet_money_text)
    TextView mMoneyText;
    @BindView(R.id.wallet_view)
    WalletView mWalletView;

    @BindView(R.id.wallet_view2)
    WalletView2 mWalletView2;

    @BindView(R.id.rl_pay_wx)
    RelativeLayout mRl_wx;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout mRl_ali;

    @BindView(R.id.tv_hzuyishixiang)
    TextView mtv_hzuyishixiang;

    Context mContext;
    IdentCodeDilog identCodeDialog;
    CustomPicDialog editInfoDialog;
    BindDialog bindDialog;
    /**
     * Amount picked for withdrawal, as a decimal string; onClickListener parses it with
     * Float.parseFloat and gives the exact string "0.3" its own quota path.
     */
    String pendingValue;
    String withdrawAmount;
    CustomDialog profitDialog;
    TTNativeExpressAd expressAd;
    ImageView alipaySelectedIcon;
    ImageView wechatSelectedIcon;
    RelativeLayout alipayLayout;
    RelativeLayout wechatLayout;

    /**
     * Last account info from the server; null until the first success reply. Binding later
     * overwrites ali_pay, and a withdrawal overwrites amount.
     */
    private AccountModel accountModel;
    AlertDialog payDialog = null;
    View dialogView = null;
    /**
     * Payout method chosen in the withdraw sheet: 1 means the Alipay row (checked against
     * getAli_pay), 2 means the WeChat row.
     */
    private int payType = 1;
    private TTAdNative mTTAdNative;
    private int pageFrom;
    /**
     * Parsed from withdraw_places; once it reaches 100, "0.3" withdrawals are refused for the day.
     */
    private double dailyWithdrawTotal;

    /**
     * pageFrom travels as an extra, is read in initData and is forwarded to WithdrawActivity after
     * a successful withdrawal.
     */
    public static void launchActivity(Activity activity, int pageFrom) {
        Intent businessIntent = new Intent(activity, WalletActivity.class);
        businessIntent.putExtra(EXTRA_PAGE_FROM, pageFrom);
        activity.startActivity(businessIntent);
    }

    /**
     * Starts AlipayAuthRunnable on a fresh thread, off the UI thread; info is the auth string from
     * the server's auth-info reply in handleMessage.
     */
    public void authV2(String info) {
        AlipayAuthRunnable authRunnable = new AlipayAuthRunnable(this, info);
        new Thread(authRunnable).start();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wallet;
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; loadExpressAd depends on this being set before any apply
        // tap.
        mTTAdNative = TtAdHelper.get().createAdNative(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;
        try {
            // A missing extra yields 0.
            pageFrom = getIntent().getIntExtra(EXTRA_PAGE_FROM, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitleGone();
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        if (null != mTitleText)
            mTitleText.setText(getString(R.string.wallet_title));
        if (null != mRightText)
            mRightText.setText(getString(R.string.wallet_recode));
        mRightText.setOnClickListener(new RecordClickListener(this));
        mBackLayout.setOnClickListener(new WalletFinishClickListener(this));

        // Both wallet views get listeners; which one is shown is decided later from
        // accountModel.isFirst in handleMessage.
        mWalletView.setOnWalletItemClickListener(new WalletInfoListener(this));
        mWalletView.enableItemClicks();

        mWalletView2.setOnWalletItemClickListener(new WalletAccountListener(this));
        mWalletView2.bindListeners();
        // Starts the account request; the balance, view choice and payout rows are filled in when
        // the reply reaches handleMessage.
        fetchAccountInfo();

        // The note comes from the server config's WALLET_NOTE HTML when present, otherwise from
        // the bundled string; LinkMovementMethod makes the links in it tappable, and HTML errors
        // are only printed.
        if (null != mtv_hzuyishixiang) {
            ConfigModel configModel = AppPrefs.getConfig(this);
            if (configModel != null && configModel.getData() != null && configModel.getData().getWALLET_NOTE() != null) {
                try {
                    mtv_hzuyishixiang.setText(Html.fromHtml(configModel.getData().getWALLET_NOTE()));
                    mtv_hzuyishixiang.setMovementMethod(LinkMovementMethod.getInstance());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mtv_hzuyishixiang.setText(Html.fromHtml(getString(R.string.wallet_note_detail)));
                    mtv_hzuyishixiang.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.wallet_apply_text})
    public void onClickListener(View view) {
        if (view.getId() == R.id.wallet_apply_text) {
            // The double-click guard only throttles the ad reload; the validation below runs on
            // every tap.
            if (!BaseActivity.isFastDoubleClick()) {
                String bannerCodeId = AppPrefs.getBannerCodeId(this);
                if (bannerCodeId == null || bannerCodeId.isEmpty()) {
                    bannerCodeId = "YOUR_BANNER_CODE_ID";
                }
                loadExpressAd(bannerCodeId);
            }

            // With no balance yet, the tap just refetches and tells the user to wait, so the
            // amount checks never see a null model.
            if (null == accountModel || TextUtils.isEmpty(accountModel.getAmount())) {
                fetchAccountInfo();
                showMessage("正在获取账户余额");
                return;
            }
            if (null == withdrawAmount || TextUtils.isEmpty(withdrawAmount)) {
                showMessage("请选择提现金额");
                return;
            }
            // Amounts are compared as floats, e.g. balance "0.25" against "0.3" gives 0.25 < 0.3,
            // so the tap stops with the insufficient-balance message.
            float restCoin = Float.parseFloat(accountModel.getAmount());
            float withdrawCoin = Float.parseFloat(withdrawAmount);
            if (restCoin < withdrawCoin) {
                showMessage("账户余额不足");
                return;
            }

            // Only the "0.3" amount goes straight to the binding check, after the daily quota
            // test; any other amount first goes through the server's withdraw check, whose success
            // reply also calls checkWithdrawBinding.
            if (withdrawAmount.equals("0.3")) {
                if (dailyWithdrawTotal >= 100) {
                    showMessage("今日提现名额已满，请次日申请");
                    return;
                }
                checkWithdrawBinding();

            } else {
                // 其余直接走提现接口
                submitWithdraw();
            }

        }
    }

    /**
     * Clears any previous ad view, logs a tracking event, then requests one banner express ad for
     * codeId; the reply goes to WalletExpressAdListener.
     */
    private void loadExpressAd(String codeId) {
        // 在页面上预创建模板渲染广告
        try {
            mExpressContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TrackUtil.trackGetEvent(mContext, "Lucat_ad_wall_get");

        float expressViewWidth = 600;
        float expressViewHeight = 90;
        AppUtils.getScreenWidth(this);

        // Requests a single ad with deep links allowed, an express size of 600 x 90 and an image
        // size of 640 x 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new WalletExpressAdListener(this));
    }

    /**
     * Loading is shown only when a request is actually sent; the
     * "wallet_activity_check_withdraw_success" reply hides it and continues to
     * checkWithdrawBinding.
     */
    private void submitWithdraw() {
        if (this.mPresenter != null) {
            showLoading();
            this.mPresenter.loadWithdrawCheck(Message.obtain(this));
        }
    }

    /**
     * Replies arrive as "wallet_activity_account_info_success" or
     * "wallet_activity_account_info_failed"; both hide the loading dialog.
     */
    private void fetchAccountInfo() {
        if (this.mPresenter != null) {
            showLoading();
            this.mPresenter.loadAccountInfo(Message.obtain(this));
        }
    }

    /**
     * Shown for the "withdraw_ziliao" server reply. Any earlier instance is dismissed first so
     * only one is on screen, and its button hands off to WalletIdentityLaunchListener.
     */
    private void showEditInfoDialog() {
        if (this.editInfoDialog != null) {
            this.editInfoDialog.dismiss();
        }

        CustomPicDialog.Builder builder = new CustomPicDialog.Builder(this);
        builder.setShowCatPic(true);
        builder.setTitle(AppUtils.getString(this.mContext, R.string.dialog_edit_title));
        builder.setContent(AppUtils.getString(this.mContext, R.string.dialog_edit_note));
        builder.setPositiveButton(AppUtils.getString(this.mContext, R.string.dialog_edit_button), new WalletIdentityLaunchListener(this));
        this.editInfoDialog = builder.create();
        this.editInfoDialog.show();
    }

    /**
     * Routes by bound accounts. With only WeChat bound it starts the captcha with type 2. With
     * only Alipay bound, an empty value opens the Alipay bind dialog and a non-empty one starts
     * the captcha with type 1. With both bound it opens the method-choice sheet, and with neither
     * it shows the unsupported message. Requires accountModel to be non-null.
     */
    private void checkWithdrawBinding() {
        if (accountModel.getWe_chat() != null || accountModel.getAli_pay() == null) {
            if (accountModel.getAli_pay() != null || accountModel.getWe_chat() == null) {
                if (accountModel.getWe_chat() == null || accountModel.getAli_pay() == null) {
                    showMessage("暂不支持提现");
                } else {
                    showWithdrawDialog();
                }
            } else {
                startVerify(2);
            }
        } else {

            if (TextUtils.isEmpty(accountModel.getAli_pay())) {
                showBindDialog(1);
            } else {
                startVerify(1);
            }
        }
    }

    /**
     * Builds a bottom sheet, full width and dimmed at 0.5, each time it is called; payType is
     * reset to 1, so Alipay is the default choice. The row listeners flip payType and swap the
     * selected icons.
     */
    private void showWithdrawDialog() {
        this.payType = 1;
        this.dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tixian, null, false);
        this.alipaySelectedIcon = this.dialogView.findViewById(R.id.tixian_iv_alipay_selected);
        this.wechatSelectedIcon = this.dialogView.findViewById(R.id.tixian_iv_wechat_select);
        this.alipayLayout = this.dialogView.findViewById(R.id.tixian_rl_alipay);
        this.wechatLayout = this.dialogView.findViewById(R.id.tixian_rl_wechat);
        // Pay button: Alipay starts the captcha when an account is bound and opens the bind dialog
        // otherwise; WeChat always starts the captcha. The sheet is dismissed in every case.
        this.dialogView.findViewById(R.id.tixian_btn_pay).setOnClickListener(view -> {
            if (this.payType == 1) {
                if (this.accountModel != null) {
                    if (!TextUtils.isEmpty(this.accountModel.getAli_pay())) {
                        startVerify(this.payType);
                    } else {
                        showBindDialog(payType);
                    }
                }
            } else if (this.payType == 2 && this.accountModel != null) {
                startVerify(this.payType);

            }
            if (this.payDialog != null) {
                this.payDialog.dismiss();
            }
        });
        this.alipayLayout.setOnClickListener(view -> {
            payType = 1;
            alipaySelectedIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.ic_selected));
            wechatSelectedIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.ic_normal_selected));
        });
        this.wechatLayout.setOnClickListener(view -> {
            payType = 2;
            wechatSelectedIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.ic_selected));
            alipaySelectedIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.ic_normal_selected));

        });
        this.payDialog = new AlertDialog.Builder(this, R.style.AppTheme).setView(this.dialogView).create();
        Window window = this.payDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        this.payDialog.show();
    }

    /**
     * Replaces any open captcha dialog; the callback is bound to payType so the later result knows
     * which method was chosen.
     */
    private void showIdentCodeDialog(int payType) {
        if (identCodeDialog != null) {
            try {
                identCodeDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        identCodeDialog = IdentCodeDilog.newInstance();
        identCodeDialog.show(getSupportFragmentManager(), "IdentFragmentDilog");
        identCodeDialog.setCallback(new CaptchaCodeListener(this, payType));
    }

    /**
     * Picks the Alipay texts for 1 and the WeChat texts for 2; any other value leaves both empty.
     * The button labelled "no" just dismisses, while the "yes" button goes to
     * WalletConfirmDialogListener with payType.
     */
    private void showBindDialog(int payType) {
        String title = "";
        String content = "";
        if (payType == 1) {
            title = AppUtils.getString(this.mContext, R.string.ymj_bind_zfb_title);
            content = AppUtils.getString(this.mContext, R.string.ymj_bind_zfb_content);
        } else if (payType == 2) {
            title = AppUtils.getString(this.mContext, R.string.ymj_bind_wx_title);
            content = AppUtils.getString(this.mContext, R.string.ymj_bind_wx_content);
        }

        BindDialog.Builder builder = new BindDialog.Builder(this);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setPositiveButton(AppUtils.getString(this.mContext, R.string.ymj_bind_no), new WalletBindDialogDismissListener(this));
        builder.setNegativeButton(AppUtils.getString(this.mContext, R.string.ymj_bind_yes), new WalletConfirmDialogListener(this, payType));
        this.bindDialog = builder.create();
        this.bindDialog.show();
    }

    /**
     * Every payout path passes through the captcha dialog first.
     */
    private void startVerify(int payType) {
        showIdentCodeDialog(payType);
    }

    /**
     * Once the captcha is accepted, the binding state is checked again to decide the next step.
     */
    @Override
    protected void successIdentifyCode(String code) {
        checkWithdrawBinding();
    }

    @SuppressLint({"HandlerLeak"})
    Handler mHandler = new AlipayAuthResultHandler(this);

    /**
     * Sends the auth code as a signed JSON body {"code": authCode} to the Alipay bind call; the
     * reply is "wallet_activity_zfb_auth_bind_successs". Package-visible, so other classes in this
     * package can call it.
     */
    final void submitCode(String authCode) {
        if (this.mPresenter != null) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("code", authCode);
            RequestBody body = SignUtils.buildJsonRequestBody(params);
            this.mPresenter.bindAliAuth(body, Message.obtain(this));
        }
    }

    /**
     * Dispatches presenter replies by message.str; each handled case hides the loading dialog
     * before acting, and unknown keys are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "wallet_activity_account_info_success": {
                hideLoading();
                this.accountModel = (AccountModel) message.obj;
                if (this.accountModel != null) {
                    if (this.mMoneyText != null && this.accountModel.getAmount() != null) {
                        this.mMoneyText.setText(this.accountModel.getAmount());
                    }
                    // First-time users see WalletView and everyone else sees WalletView2; exactly
                    // one of them is made visible.
                    if (this.accountModel.isFirst()) {
                        if (this.mWalletView2 != null) {
                            this.mWalletView2.setVisibility(View.GONE);
                        }
                        if (this.mWalletView != null) {
                            this.mWalletView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (this.mWalletView != null) {
                            this.mWalletView.setVisibility(View.GONE);
                        }
                        if (this.mWalletView2 != null) {
                            this.mWalletView2.setVisibility(View.VISIBLE);
                        }
                    }

                    // Same branching as checkWithdrawBinding: with neither account bound both rows
                    // become INVISIBLE, with only WeChat bound the Alipay row is GONE, with only
                    // Alipay bound the WeChat row is GONE, and with both bound nothing changes.
                    if (accountModel.getWe_chat() != null || accountModel.getAli_pay() == null) {
                        if (accountModel.getAli_pay() != null || accountModel.getWe_chat() == null) {
                            if (accountModel.getWe_chat() == null || accountModel.getAli_pay() == null) {
                                if (mRl_wx != null) {
                                    mRl_wx.setVisibility(View.INVISIBLE);
                                }
                                if (mRl_ali != null) {
                                    mRl_ali.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            if (mRl_ali != null) {
                                mRl_ali.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (mRl_wx != null) {
                            mRl_wx.setVisibility(View.GONE);
                        }
                    }
                    // A non-numeric withdraw_places leaves dailyWithdrawTotal at its previous
                    // value, but the raw string still goes to the progress bar.
                    if (accountModel.getWithdraw_places() != null) {
                        try {
                            dailyWithdrawTotal = Double.parseDouble(accountModel.getWithdraw_places());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mWalletView.setProcessBar(accountModel.getWithdraw_places());
                    }
                    return;
                }
                return;
            }
            case "wallet_activity_account_info_failed":
                hideLoading();
                return;
            case "wallet_activity__zfb_auth_info_success":
                hideLoading();
                authV2(((BindAuthEntity) message.obj).getAuth_info() + "");
                return;
            // Stores the returned nickname as ali_pay so later binding checks treat Alipay as
            // bound, then restarts the captcha for Alipay.
            case "wallet_activity_zfb_auth_bind_successs": {
                hideLoading();
                BindAuthEntity bindAuthEntity = (BindAuthEntity) message.obj;
                if (this.accountModel != null) {
                    this.accountModel.setAli_pay(bindAuthEntity.getNickname());
                }
                if (this.bindDialog != null) {
                    this.bindDialog.dismiss();
                }
                startVerify(1);
                return;
            }
            // WithdrawActivity is launched and finish() is called first; the balance updates below
            // still run on this finishing instance.
            case "wallet_activity_account_withdraw_success": {
                hideLoading();
                WithdrawActivity.launchActivity(WalletActivity.this, (WithdrawModel) message.obj, pageFrom);
                finish();
                if (this.mWalletView != null) {
                    this.mWalletView.setVisibility(View.GONE);
                }
                if (this.accountModel != null) {
                    // The new balance keeps two decimals but may lose its leading zero, e.g. 1.0 -
                    // 0.3 formats as ".70", shown as "0.70". The model stores ".70", which
                    // Float.parseFloat still reads.
                    String newAmount = new DecimalFormat(".00").format(Float.parseFloat(this.accountModel.getAmount()) - Float.parseFloat(withdrawAmount));
                    if (!(this.mMoneyText == null || newAmount == null)) {
                        if (newAmount.startsWith(".")) {
                            this.mMoneyText.setText("0" + newAmount);
                        } else {
                            this.mMoneyText.setText(newAmount);
                        }
                    }
                    this.accountModel.setAmount(newAmount);
                    // After the first withdrawal the selection is cleared and the screen switches
                    // to WalletView2, matching the non-first layout.
                    if (this.accountModel.isFirst()) {
                        this.withdrawAmount = null;
                        this.accountModel.setIs_first(false);
                        if (this.mWalletView2 != null) {
                            this.mWalletView2.setVisibility(View.VISIBLE);
                        }
                        if (this.mWalletView != null) {
                            this.mWalletView.setVisibility(View.GONE);
                        }
                    }
                }
                try {
                    hideLoading();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            // Shows the server's message in the profit dialog; the empty time hides the time line,
            // and the empty url goes to the content click listener.
            case "reyun_fanqiza":
                hideLoading();
                showProfitDialog("提现失败", ((BaseResponse) message.obj).getMsg(), "", "");
                return;
            case "withdraw_ziliao":
                hideLoading();
                showEditInfoDialog();
                return;
            case "wallet_activity_check_withdraw_success":
                hideLoading();
                checkWithdrawBinding();
                return;
            case "reyun_jihuo":
            default:
                return;
        }
    }

    /**
     * Uses the shared LoadingDialog singleton, so one hideLoading closes whichever call opened it;
     * a missing string resource is only printed.
     */
    @Override
    public void showLoading() {
        try {
            LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.showToast(getApplicationContext(), message);
    }


    /**
     * Replaces any open profit dialog. The content is rendered as HTML and clicking it hands url
     * to WalletUrlClickListener; the time line is hidden when time is null or empty.
     */
    public void showProfitDialog(String title, String content, String time, String url) {
        if (this.profitDialog != null) {
            this.profitDialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_profit_introduce, null);
        TextView titleText = view.findViewById(R.id.dialog_title_text);
        TextView contentText = view.findViewById(R.id.dialog_content_text);
        TextView timeText = view.findViewById(R.id.dialog_time_text);
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        if (contentText != null && content != null) {
            try {
                contentText.setText(Html.fromHtml(content));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        contentText.setOnClickListener(new WalletUrlClickListener(this, url));

        if (TextUtils.isEmpty(time)) {
            if (timeText != null) {
                timeText.setVisibility(View.GONE);
            }
        } else {
            if (timeText != null) {
                timeText.setVisibility(View.VISIBLE);
            }
            if (!(timeText == null || time == null)) {
                timeText.setText(time);
            }
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this, view);
        builder.setNegativeButton(AppUtils.getString(this, R.string.dialog_ok), new WalletProfitDialogDismissListener(this));
        this.profitDialog = builder.create();
        this.profitDialog.show();
    }

    /**
     * Clears the ad container and destroys the held ad; each step is guarded so one failure does
     * not skip the other.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExpressContainer != null) {
            try {
                mExpressContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (expressAd != null) {
            try {
                expressAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches WalletDislikeCallback bound to this activity.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean fillDislikeKeyword) {
        ad.setDislikeCallback(this, new WalletDislikeCallback(this));
    }

    final void setupExpressAd(TTNativeExpressAd ad) {
        // Interaction and dislike callbacks are attached to every ad; the download listener only
        // to download-type ads.
        ad.setExpressInteractionListener(new WalletExpressInteractionListener(this));
        setupDislike(ad, false);
        // 仅下载类广告需要下载监听
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new WalletDownloadListener(this));
        }
    }
}
