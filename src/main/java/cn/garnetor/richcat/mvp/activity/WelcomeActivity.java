/*
 * Runs the launch screen: onCreate sets the layout and calls initData, which requests the remote
 * config, closes a duplicate launcher start, and asks for phone state, storage and coarse location
 * permissions. startSplashFlow loads a splash ad and posts a timeout; the ad ending, the timeout,
 * or a return after the screen stopped each call finishSplash. finishSplash sends the user to
 * LoginActivity or MainActivity through routeToNextScreen, whose routeState flag lets only the
 * first call start a screen.
 */
package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.handler.WeakHandler;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.presenter.MainPresenter;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;
import cn.garnetor.richcat.mvp.widget.dialog.PermissionRationaleDialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * desc   : 欢迎页,用于申请基本权限、数据初始化等工作
 */
public class WelcomeActivity extends Activity implements WeakHandler.MessageListener, IView {
    private static final String TAG = "SplashActivity";
    private final int PERMISSION_REQUEST_CODE = 513;
    private static final int SPLASH_TIMEOUT_MS = 3000;
    private static final int MSG_SPLASH_TIMEOUT = 1;

    @Nullable
    private RxPermissions rxPermissions;
    private RxErrorHandler errorHandler;

    AlertDialog alertDialog;
    private View view;
    PermissionRationaleDialog permissionHintDialog;

    /**
     * 0 until a route is taken, 1 after; routeToNextScreen reads and sets it so only one screen is
     * launched.
     */
    private int routeState;
    /**
     * Set in onStop and read in onResume to finish the splash when the user comes back.
     */
    private boolean wasStopped;
    private TTAdNative mTTAdNative;

    // 开屏广告容器
    FrameLayout splashContainer;
    Context mContext;

    private boolean launchPending = false;
    /**
     * When true, a timeout message no longer calls finishSplash.
     */
    boolean splashDone;
    /**
     * Takes this activity as its MessageListener, so delayed messages such as MSG_SPLASH_TIMEOUT
     * arrive in handleMsg.
     */
    final WeakHandler mHandler = new WeakHandler(this);
    private com.yanzhenjie.permission.PermissionListener permissionCallback = new WelcomePermissionCallback(this);
    /**
     * Receives presenter results keyed by message.str; only the config success case is handled,
     * and other strings fall through.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str){
            case "home_fragment_config_success":
                ConfigModel model = (ConfigModel) message.obj;
                AppPrefs.saveConfig(mContext, model);
                // The config is saved before this block, so a model without data still stores it;
                // the failure is only printed and the game URL is left unset.
                try {
                    String url = model.getData().getGAME_URL();
                    AppPrefs.setGameUrl(mContext,url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleMsg(android.os.Message msg) {
        // Splash timeout handling
        if (msg.what == MSG_SPLASH_TIMEOUT && !splashDone) {
            finishSplash();
        }
    }

    public void initData() {
        MainPresenter mPresenter = new MainPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
        mPresenter.requestConfig(Message.obtain(this));
        splashContainer = findViewById(R.id.splash_container);
        // When this is not the task root but was started as the launcher's main entry, an existing
        // task already holds the app, so this extra copy finishes instead of starting a second
        // flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        routeState = 0;
        requestPermissions();
    }

    /**
     * The three permissions share PERMISSION_REQUEST_CODE, and the result goes to
     * permissionCallback.
     */
    final void requestPermissions() {
        PermissionHelper.requestPermissions(mContext, PERMISSION_REQUEST_CODE, permissionCallback,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void routeToNextScreen() {
        if (routeState != 0) {
            return;
        }
        routeState = 1;
        // An empty token, or a token without a bound phone, goes to LoginActivity; only a token
        // with isBindPhone true reaches MainActivity. For example, a stored token with isBindPhone
        // false still opens login.
        if (TextUtils.isEmpty(AppPrefs.getToken(this))) {
            LoginActivity.launchActivity(this);
        } else if (!AppPrefs.isBindPhone(this)){
            LoginActivity.launchActivity(this);
        }else {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    final void startSplashFlow() {
        mTTAdNative = TtAdHelper.get().createAdNative(this);
        // The timeout is posted before the ad request, so even if loading never calls back,
        // handleMsg calls finishSplash after 3000 ms.
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_TIMEOUT, SPLASH_TIMEOUT_MS);
        loadSplashAd();
    }

    private void loadSplashAd() {
        TrackUtil.trackGetEvent(mContext,"Lucat_ad_splash_get");
        String codeId = AppPrefs.getOpenScreenCodeId(this);
        // A null or empty stored id falls back to the fixed literal id below.
        if (codeId == null || codeId.isEmpty()) {
            codeId = "YOUR_SPLASH_AD_CODE_ID";
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The same 3000 ms is handed to the SDK as its load timeout.
        mTTAdNative.loadSplashAd(adSlot, new WelcomeSplashAdListener(this), SPLASH_TIMEOUT_MS);
    }

    final void finishSplash() {
        // Repeat calls reach routeToNextScreen but return there at once because routeState is
        // already 1.
        routeToNextScreen();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxPermissions = null;
        errorHandler = null;
        mContext = null;

        if (null != splashContainer) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        // Coming back after onStop skips the rest of the splash; pending handler messages are
        // cleared first, so the timeout cannot arrive afterward.
        if (wasStopped) {
            mHandler.removeCallbacksAndMessages(null);
            finishSplash();
        }
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        //限制为NonNull, 使用此方法时确保传入的String为NonNull
    }

    @Override
    public void showLoading() {
        IView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        IView.super.hideLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super, so the Activity's default key handling,
        // back included, is skipped.
        switch (keyCode) {
            //屏蔽手机的返回键
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                break;
        }
        return false;
    }
}
