/*
 * Logs the user in through WeChat, routes them onward and checks for app updates. A click sends a
 * WeChat authorization request, and loginByCode sends an authorization code to LoginPresenter.
 * Every presenter reply arrives in handleMessage keyed by message.str. A successful login stores
 * the token and opens MainActivity or BindActivity, depending on whether a phone is bound. Each
 * onResume repeats the version check until one succeeds, and showUpdateDialog fills versionModel
 * and forceUpgrade, which downloadUpdate then reads.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.version.VersionInfo;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.common.util.ApkUpdater;
import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
import cn.garnetor.richcat.mvp.model.LoginEntity;
import cn.garnetor.richcat.mvp.presenter.LoginPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity<LoginPresenter> implements IView {
    // Max interval between two back presses to exit the app
    private static final int exitIntervalMillis = 2000;
    /**
     * Kept so that a newer update dialog can dismiss the previous one. versionModel and
     * forceUpgrade below are set by showUpdateDialog and read by downloadUpdate, so
     * showUpdateDialog must run before downloadUpdate.
     */
    Dialog updateDialog;
    CheckVersionModel versionModel;
    boolean forceUpgrade;
    CustomDialog profitDialog;
    private Context mContext;
    // Non-zero while the version check should run again on resume
    private int versionCheckPending = 1;
    private int loginState = 1;
    final int loginRequestCode = 0x203;
    // Receives the WeChat login broadcast
    private BroadcastReceiver receiver = new WechatLoginReceiver(this);
    // Last Back Time
    private long lastBackTime = 0;

    /**
     * When this is 1, every onResume shows the account-suspension notice. It is public and static,
     * so it can be set from outside this activity, and nothing here resets it.
     */
    public static int isShowDilog = 0;

    com.yanzhenjie.permission.PermissionListener permissionCallback = new LoginPermissionCallback(this);


    /**
     * Does nothing when there is no presenter. Otherwise it shows the loading dialog and sends the
     * code, signed by SignUtils, as the single field "code". The login cases in handleMessage hide
     * the dialog again.
     */
    final void loginByCode(String code) {
        if (mPresenter != null) {
            this.showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            RequestBody bodyCustom = SignUtils.buildJsonRequestBody(map);
            mPresenter.login(bodyCustom, Message.obtain(this));
        }
    }

    private void checkVersion() {
        // Sends the installed versionName. If the package lookup fails, the error is only printed,
        // no request goes out and versionCheckPending stays non-zero, so the next onResume tries
        // again.
        PackageManager manager = getPackageManager();

        try {
            String version = manager.getPackageInfo(getPackageName(), 0).versionName;
            HashMap<String, Object> map = new HashMap<>();
            map.put("version", version);
            mPresenter.checkVersion(map, Message.obtain(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载版本更新
     */
    final void downloadUpdate() {
        // A forced upgrade starts the download with this activity as context and leaves the
        // non-cancelable dialog open. Otherwise the download is queued with the application
        // context and the dialog is closed. Each call names the file after the current
        // millisecond.
        if (forceUpgrade) {
            String apkName = "cat" + System.currentTimeMillis() + ".apk";
            ApkUpdater.startDownload(LoginActivity.this, versionModel.getDownload_url(), apkName, AppUtils.getString(getApplicationContext(), R.string.app_name));
        } else {
            String apkName = "cat" + System.currentTimeMillis() + ".apk";
            ApkUpdater.enqueueDownload(getApplicationContext(), versionModel.getDownload_url(), apkName, AppUtils.getString(getApplicationContext(), R.string.app_name));
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        }
    }

    /**
     * 上报广告 id
     */
    private void reportAdvertisingId() {
        // Sends the stored IMEI under the key advertisingid, signed with buildJsonRequestBodyCopy
        // rather than the buildJsonRequestBody used for login. handleMessage calls this only on
        // the first entry into the app.
        HashMap<String, Object> params = new HashMap<>();
        String imei = AppPrefs.getStoredImei(this);
        params.put("advertisingid",imei );
        RequestBody requestBody = SignUtils.buildJsonRequestBodyCopy(params);
        mPresenter.commitActivation(Message.obtain(this), requestBody);
    }

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            try {
                LoginActivity.this.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报事件
     *
     * @param event_type 事件类型
     * @param device_id  设备类型
     */
    private void reportEvent(String event_type, String device_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventtype", event_type);
        map.put("device_type", device_id);
        RequestBody bodyCustom = SignUtils.buildJsonRequestBodyCopy(map);
        mPresenter.commitDeviceInfo(Message.obtain(this), bodyCustom);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mContext must be set here because the title lookup and the click handler use it. The
        // back icon is made invisible rather than gone, so it keeps its layout space.
        mContext = this;
        setTitle(AppUtils.getString(mContext, R.string.ymj_login));
        if (ivBack != null) {
            ivBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Unknown keys are ignored. message.obj is cast to the type each key carries: BaseResponse
        // for the rejections, LoginEntity for login and CheckVersionModel for the version check.
        switch (message.str) {
            case "login_device_sucess":
                hideLoading();
                // Opens BindActivity without finishing, so the login screen stays underneath.
                BindActivity.launchActivity(LoginActivity.this);
                break;
            // Both rejection replies show the server's message in the dialog, with no time line
            // and no link.
            case "reyun_fanqiza":
                BaseResponse response = (BaseResponse) message.obj;
                hideLoading();
                showProfitDialog("注册失败", response.getMsg(), "", "");
                break;
            case "login_reyun_fanqiza":
                hideLoading();
                showProfitDialog("登录失败", ((BaseResponse) message.obj).getMsg(), "", "");
                break;
            case "loginactivity_login_sucess":
                hideLoading();
                LoginEntity loginEntity = (LoginEntity) message.obj;
                //保存登录信息
                AppPrefs.setToken(getApplicationContext(), loginEntity.getToken());
                // The token is stored before any further request is made. The advertising id is
                // reported only when AppPrefs says this is the first entry into the app.
                if (AppPrefs.isFirstIntoApp(this)) {
                    reportAdvertisingId();
                }
                //判断是否绑定过手机号码
                if (loginEntity.isIs_bind_phone()) {
                    // A bound phone is recorded, MainActivity opens and this screen finishes so
                    // that Back cannot return to it. An unbound account goes to BindActivity and
                    // this screen stays.
                    AppPrefs.setBindPhone(getApplicationContext());
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {
                    BindActivity.launchActivity(LoginActivity.this);
                }
                break;
            case "setting_checkversion_sucess":
                // Success clears the retry flag, but showUpdateDialog sets it back to 1 for a
                // forced upgrade, so that case is checked again on every resume. A positive
                // comparison of the server version against the installed base version opens the
                // dialog.
                versionCheckPending = 0;
                CheckVersionModel model = (CheckVersionModel) message.obj;
                if (VersionInfo.compareVersion(model.getVersion(), VersionInfo.getBaseVersionName(LoginActivity.this)) > 0) {
                    showUpdateDialog(model);
                    // 有新的版本
                    AppPrefs.setAppVersionNew(getApplicationContext(), false);
                } else {
                    AppPrefs.setAppVersionNew(getApplicationContext(), true);
                }
                break;
            case "setting_checkversion_failed":
                // A failed check keeps the flag at 1, so the next onResume sends the request
                // again.
                versionCheckPending = 1;
                break;
            default:
                break;
        }
    }

    public boolean isWxAppInstalled() {
        return MyApplication.wxApi.isWXAppInstalled();
    }


    public void onBack() {
        // lastBackTime starts at 0, so the first press always shows the toast and records the
        // time. A second press 1500 ms later is within 2000 ms and exits the app; one 2500 ms
        // later shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackTime > exitIntervalMillis) {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.showToast(getApplicationContext(), getString(R.string.ymj_exit_app));
        } else {
            AppUtils.exitApp();
        }
    }

    @Override
    @Nullable
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @OnClick({R.id.login_wx, R.id.tv_login_yinsi, R.id.tv_login_yonghu})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.login_wx:
                // Sends an authorization request with scope snsapi_userinfo. No result returns
                // here; the login goes on through the broadcast that the receiver registered in
                // onCreate listens for.
                if (isWxAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "rich_cat_logibn";
                    MyApplication.wxApi.sendReq(req);
                } else {
                    showMessage(AppUtils.getString(mContext, R.string.ymj_login_no_wechat));
                }
                break;
            case R.id.tv_login_yinsi:
                //隐私政策
                H5Activity.launchActivity(mContext, "", "http://h5.example/cat_h5/privacy_agreement.html");
                break;
            case R.id.tv_login_yonghu:
                //用户协议
                H5Activity.launchActivity(mContext, "", "http://h5.example/cat_h5/user_agreement.html");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        // Calls InputMethodManager's non-public windowDismissed method by reflection with this
        // window's token. If the method is missing or the call fails, the exception is printed and
        // destruction goes on.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            Method method = InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class);
            method.invoke(imm, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        unregisterReceiver();
        // 销毁Toast对象
        ToastUtil.cancelToast();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the default Back handling never closes this screen. Leaving
        // happens only through the double-press exit in onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks run on every resume. The suspension notice reappears each time while
        // isShowDilog is 1, and the version request repeats until a check succeeds without a
        // forced upgrade.
        if (isShowDilog == 1) showProfitDialog("温馨提示", "账号涉嫌违反撸猫有财《用户协议》已被封停！", "", "");
        if (versionCheckPending != 0) {
            checkVersion();
        }
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("cn.garnetor.richcat.login.WX");
        registerReceiver(receiver, myIntentFilter);
    }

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


    public void showProfitDialog(String title, String content, String time, String url) {
        // Only one such dialog is kept: the previous one is dismissed before a new one replaces
        // profitDialog. A click on the content goes to LoginLinkClickListener with url. Every call
        // in this class passes an empty time and url, so the time line stays hidden.
        if (profitDialog != null) {
            profitDialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_profit_introduce, null);
        TextView tvTitle = view.findViewById(R.id.dialog_title_text);
        TextView tvContent = view.findViewById(R.id.dialog_content_text);
        TextView tvTime = view.findViewById(R.id.dialog_time_text);

        tvTitle.setText(title);
        tvContent.setText(Html.fromHtml(content));
        tvContent.setOnClickListener(new LoginLinkClickListener(this, url));
        if (TextUtils.isEmpty(time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(time);
        }
        // 创建自定义样式dialog
        CustomDialog.Builder builder = new CustomDialog.Builder(this, view);
        builder.setPositiveButton(AppUtils.getString(this, R.string.dialog_ok), new LoginDialogDismissListener(this));
        profitDialog = builder.create();
        profitDialog.show();
    }

    /**
     * 显示更新弹框
     */
    private void showUpdateDialog(CheckVersionModel versionModel) {
        if (updateDialog != null) {
            try {
                updateDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.versionModel = versionModel;
        forceUpgrade = versionModel.getIs_force_upgrade();
        updateDialog = new Dialog(LoginActivity.this, R.style.Dialog);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.setContentView(R.layout.dialog_app_update);
        TextView contentTextView = updateDialog.findViewById(R.id.dialog_tv_content);
        TextView promptTextView = updateDialog.findViewById(R.id.dialog_tv_prompt);
        Button positiveButton = updateDialog.findViewById(R.id.positiveButton);
        Button negativeButton = updateDialog.findViewById(R.id.negativeButton);
        // Each CRLF-separated line is followed by two CRLFs, and then the last two characters are
        // cut. For example, "a\r\nb" becomes "a\r\n\r\nb\r\n", which puts a blank line between
        // items. An empty description gives "\r\n\r\n", cut to "\r\n".
        String[] strings = versionModel.getDescription().split("\r\n");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            builder.append(strings[i]);
            builder.append("\r\n");
            builder.append("\r\n");
        }
        String desc = builder.toString();
        contentTextView.setText(desc.substring(0, desc.length() - 2));
        // A forced upgrade shows the prompt and hides the positive button, leaving only the
        // negative one. It also sets the retry flag so the check repeats on resume.
        if (forceUpgrade) {
            versionCheckPending = 1;
            promptTextView.setVisibility(View.VISIBLE);
            if (positiveButton != null) {
                positiveButton.setVisibility(View.GONE);
            }
        } else {
            promptTextView.setVisibility(View.GONE);
        }
        negativeButton.setOnClickListener(new LoginStoragePermissionListener(this));
        positiveButton.setOnClickListener(new LoginCancelClickListener(this));
        updateDialog.show();
    }


}
