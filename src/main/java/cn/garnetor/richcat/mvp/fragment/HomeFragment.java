/*
 * Hosts the game's web page in an X5 WebView and connects it to native features through named
 * JavaScript bridge objects: sharing an image to WeChat, toasts, dialogs, screen routing, banner
 * ads and rewarded video ads. A rewarded video starts when the page posts to AdHandler or
 * DoubleModalHandler. The presenter then creates a video order, and handleMessage hands it to
 * dispatchVideoRequest, which alternates between the GDT RewardVideoAD and the TT TTAdNative
 * loader. GDT results come back through the RewardVideoADListener methods at the end of the class,
 * and they reach the page as javascript: URLs built by the bridge handlers. The state these steps
 * share (videoOrder, awardType, isDoubleAward, errorRetried, useGdtPath) lives in fields, so only
 * one ad flow at a time is tracked correctly. The static flags needCatMapRefresh and needLuckyOpen
 * let other screens queue a page call that runs on the next onResume or refreshData.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseFragment;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.version.NetworkUtils;
import cn.garnetor.richcat.app.version.VersionInfo;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.BlockActivity;
import cn.garnetor.richcat.mvp.activity.BonusActivity;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.MessageActivity;
import cn.garnetor.richcat.mvp.activity.WalletActivity;
import cn.garnetor.richcat.mvp.common.util.BitmapUtils;
import cn.garnetor.richcat.mvp.common.util.ShareUtils;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;
import cn.garnetor.richcat.mvp.presenter.MainPresenter;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.DoubleFragmentDilog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.android.reyunsdk.Reyun;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.mcxiaoke.packer.helper.PackerNg;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：承载游戏 H5 页面，处理 JS 桥接和激励视频、横幅广告
 */
public class HomeFragment extends BaseFragment<MainPresenter> implements IView, RewardVideoADListener {
    /**
     * Bridge objects that are also called from Java: ad listeners, onADClose, onError and
     * handleMessage use them directly, so they are kept in fields. They are created in initWebView
     * and stay null until initData has run.
     */
    HomeFragment.ShareHandler shareHandler;
    HomeFragment.AdHandler adHandler;
    HomeFragment.DoubleModalHandler doubleModalHandler;
    /**
     * The most recent order from the presenter. Each order-success message overwrites it. The GDT
     * callbacks (onADShow, onADClick, onVideoComplete) and the onError retry read it later, so a
     * newer order replaces the one an ad in flight was loaded for.
     */
    VideoOrderMondel videoOrder;

    /**
     * Created in onCreate from TtAdHelper. loadTtVideoAd and loadBannerAd both call it, so they
     * depend on onCreate having run first.
     */
    private TTAdNative mTTAdNative;
    /**
     * A loaded TT reward video waiting to be shown. initClickEvent shows it once and then clears
     * it.
     */
    TTRewardVideoAd mttRewardVideoAd;
    String gameUrl;
    @BindView(R.id.webview_game)
    WebView wvResumeDetail;
    /**
     * Static, so a request queued by any screen survives recreation of the fragment. Whichever of
     * onResume or refreshData runs first consumes it. The flag is reset even when the WebView is
     * null, and in that case the queued call is dropped.
     */
    public static boolean needCatMapRefresh = false;
    public static boolean needLuckyOpen = false;

    /**
     * Only one profit dialog is kept. showProfitDialog dismisses the previous one before it builds
     * the next.
     */
    DoubleFragmentDilog doubleFragmentDialog;
    CustomDialog profitDialog;
    @BindView(R.id.homefragmnet_express_container)
    FrameLayout mExpressContainer;
    /**
     * The banner express ad, if one was bound. onDestroy destroys it.
     */
    TTNativeExpressAd expressAd;
    /**
     * Read once in initData and set to "" when prefs hold no token. This means fetchTokenMessage's
     * null branch can only run before initData.
     */
    String token;
    // 为 true 时走广点通，否则走穿山甲，每次请求轮换
    boolean useGdtPath = false;
    private final static String TAG = "qq_ad";// RewardVideo-专用log

    /**
     * The single GDT loader, built in onCreate with this fragment as its listener. Every GDT
     * request calls loadAD on this same object.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by onADLoad and checked by it right away. Nothing in this class clears it again after
     * onCreate.
     */
    private boolean adLoaded;
    private boolean videoCached;
    /**
     * awardType and isDoubleAward are written by loadGdtVideoAd and read by the later GDT
     * callbacks. They decide which bridge handler receives the result and which award type is
     * signed.
     */
    private boolean isDoubleAward;
    private int awardType;
    /**
     * Static, so the two-second click guard in isFastDoubleClick applies across every instance of
     * this fragment.
     */
    private static long lastClickTime;
    /**
     * Allows one fallback per dispatched request: the first GDT error retries with TT, and the
     * second reports failure. dispatchVideoRequest resets it to false.
     */
    private boolean errorRetried = false;

    boolean adRequesting = false;
    boolean extraFlag = false;
    /**
     * Set by setData("clean_data") and consumed in onDestroy to also wipe WebView history, form
     * data and cache.
     */
    private boolean cleanDataPending = false;
    int time = 0;
    boolean enabled = true;

    /**
     * The Bundle is empty; nothing is passed in through arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public MainPresenter obtainPresenter() {
        return new MainPresenter(mContext, AppUtils.obtainAppComponent(mContext));
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void refreshData(@Nullable Bundle savedInstanceState) {
        // Same logic as onResume. Each flag triggers one JS call into the page and is then reset,
        // so a request is never replayed.
        if (needCatMapRefresh) {
            if (wvResumeDetail!=null){
                wvResumeDetail.loadUrl("javascript:updateCatMap()");
            }

            needCatMapRefresh = false;
        }
        if (needLuckyOpen) {
            if (wvResumeDetail!=null){
                wvResumeDetail.loadUrl("javascript:openUILucky()");
            }

            needLuckyOpen = false;
        }
    }

    protected void initClickEvent() {
        // The ad is shown in a custom scene and the reference is cleared at once, so a second call
        // cannot show the same ad twice.
        if (mttRewardVideoAd != null) {//在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_game_vedio");
            mttRewardVideoAd = null;
        } else {
            showMessage("请先加载广告");
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The config request is asynchronous. initWebView below loads the stored game URL first,
        // and the home_fragment_config_success case in handleMessage may reload it later if the
        // server URL differs.
        mPresenter.requestConfig(Message.obtain(this));// 获取配置
        token = AppPrefs.getToken(mContext) == null ? "" : AppPrefs.getToken(mContext);
        //webview配置
        if (wvResumeDetail == null) {
            wvResumeDetail = new WebView(mContext);
        }
        // Must run before any bridge call or ad callback, because it creates the handler fields
        // those paths use.
        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needCatMapRefresh) {
            if (wvResumeDetail != null) {
                wvResumeDetail.loadUrl("javascript:updateCatMap()");
            }
            needCatMapRefresh = false;
        }
        if (needLuckyOpen) {
            if (wvResumeDetail!=null){
                wvResumeDetail.loadUrl("javascript:openUILucky()");
            }

            needLuckyOpen = false;
        }

    }

    @SuppressLint({"JavascriptInterface", "WrongConstant"})
    private void initWebView() {
        WebSettings ws = wvResumeDetail.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        wvResumeDetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        ws.setNeedInitialFocus(false);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadsImagesAutomatically(true);
        // When offline, cached pages are served whether or not they have expired, so the game can
        // still open. When online, normal HTTP caching applies. The choice is made once, at setup.
        if (!NetworkUtils.isConnected(mContext)) {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        ws.setDomStorageEnabled(true);
        //启用数据库
        ws.setDatabaseEnabled(true);
        //开启应用Cache功能
        ws.setAppCacheEnabled(true);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        // 10 * 1024 * 1024 * 2 = 20,971,520 bytes, which is 20 MB of application cache, stored
        // under the app's cache directory set on the next line.
        ws.setAppCacheMaxSize(10 * 1024 * 1024 * 2);
        ws.setAppCachePath(mContext.getCacheDir().getAbsolutePath());
        //允许本地文件访问
        ws.setAllowFileAccess(true);

        // The cookie store is synced, then every session and persistent cookie is removed. Each
        // launch of the game page therefore starts with no cookies from earlier runs.
        CookieSyncManager.createInstance(wvResumeDetail.getContext());
        CookieSyncManager.getInstance().sync();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        // These clients receive this fragment. interceptAssetRequest and bindExpressAd are
        // package-level entry points meant for such helpers.
        wvResumeDetail.setWebChromeClient(new HomeWebChromeClient(this));
        wvResumeDetail.setWebViewClient(new HomeWebViewClient(this));
        //加载页面
        gameUrl = AppPrefs.getGameUrl(mContext);

        wvResumeDetail.loadUrl(gameUrl);

        // Each handler is registered under a global name the page uses, such as
        // AdHandler.postMessage(json). The ad and share handlers are kept in fields so native
        // callbacks can later call back into the page through them.
        adHandler = new AdHandler();
        doubleModalHandler = new DoubleModalHandler();
        // The constructor starts preparing the share image at once when an invite URL is already
        // stored, so the first share is quicker.
        shareHandler = new ShareHandler(mContext);

        wvResumeDetail.addJavascriptInterface(new ModalHandler(), "ModalHandler");
        wvResumeDetail.addJavascriptInterface(new UserHandler(), "UserHandler");
        wvResumeDetail.addJavascriptInterface(shareHandler, "Share");
        wvResumeDetail.addJavascriptInterface(new ToastHandler(), "ToastHandler");
        wvResumeDetail.addJavascriptInterface(new WebHandler(), "WebHandler");
        wvResumeDetail.addJavascriptInterface(new RouterHandler(), "RouterHandler");
        wvResumeDetail.addJavascriptInterface(adHandler, "AdHandler");
        wvResumeDetail.addJavascriptInterface(doubleModalHandler, "DoubleModalHandler");
        wvResumeDetail.addJavascriptInterface(new AbTestBannerHandler(), "AbTestBannerHandler");
    }

    @Override
    public void setData(@Nullable Object data) {
        // 标记销毁时清除 WebView 缓存
        if (data.toString().equals("clean_data")) {
            cleanDataPending = true;
        }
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
    public void showMessage(@NonNull String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Dispatch is by the string tag the presenter attaches. Tags not listed fall through to
        // the empty default.
        switch (msg.str) {
            // An order needs a user id before the ad can be requested. When none is stored, user
            // info is refreshed instead, and the user_activity_user_userid_success case below
            // resumes with the videoOrder stored here.
            case "homefragment_videooder_sucess":
                hideLoading();
                videoOrder = (VideoOrderMondel) msg.obj;
                String userId = AppPrefs.getUserId(mContext);
                if (TextUtils.isEmpty(userId)) {
                    showLoading();
                    mPresenter.refreshUserInfo(Message.obtain(this));
                } else {
                    dispatchVideoRequest(1, videoOrder, userId, false);
                }
                break;
            // The doubled-reward version of the case above. It reloads user info when the id is
            // missing and otherwise dispatches with isDouble true.
            case "homefragment_double_videooder_sucess":
                hideLoading();
                videoOrder = (VideoOrderMondel) msg.obj;
                userId = AppPrefs.getUserId(mContext);
                if (TextUtils.isEmpty(userId)) {
                    showLoading();
                    mPresenter.reloadUserInfo(Message.obtain(this));
                } else {
                    dispatchVideoRequest(1, videoOrder, userId, true);
                }
                break;
            case "user_activity_user_userid_success":
                hideLoading();
                UserInfoModel userInfoModel = (UserInfoModel) msg.obj;
                if (userInfoModel != null) {
                    // Dispatches with the freshly fetched id, then saves the user info. A null
                    // model skips both steps, so the order is left unplayed.
                    dispatchVideoRequest(1, videoOrder, userInfoModel.getUser().getId(), false);
                    AppPrefs.saveUserInfo(getContext(), userInfoModel);
                }
                break;
            case "user_activity_user_userid_success_double":
                hideLoading();
                UserInfoModel userInfoModel1 = (UserInfoModel) msg.obj;
                if (userInfoModel1 != null) {
                    dispatchVideoRequest(1, videoOrder, userInfoModel1.getUser().getId(), true);
                    AppPrefs.saveUserInfo(getContext(), userInfoModel1);
                }
                break;
            case "user_activity_user_inviteurl_success":
                hideLoading();
                UserInfoModel userInfoModel2 = (UserInfoModel) msg.obj;
                if (userInfoModel2 != null) {
                    AppPrefs.saveUserInfo(getContext(), userInfoModel2);
                    // The user info must be saved first: shareWithType reads the invite URL back
                    // from prefs to build the bitmap the earlier share attempt lacked.
                    shareHandler.shareWithType();
                }
                break;
            case "home_fragment_config_success":
                ConfigModel configModel = (ConfigModel) msg.obj;
                // The config is saved even when it is null. The page reloads only when GAME_URL is
                // present and differs from the stored URL. Example: stored A, server B, so B is
                // loaded and saved. On the next launch initWebView loads B, and B matches, so
                // there is no second reload.
                AppPrefs.saveConfig(mContext, configModel);
                if (configModel != null && configModel.getData()!=null && configModel.getData().getGAME_URL()!=null
                        &&  !configModel.getData().getGAME_URL().equals(AppPrefs.getGameUrl(mContext))){

                    gameUrl = configModel.getData().getGAME_URL();
                    wvResumeDetail.loadUrl(gameUrl);
                    AppPrefs.setGameUrl(mContext, configModel.getData().getGAME_URL());
                }
                break;
            default:
        }
    }

    /**
     * adRequesting and errorRetried are reset for the new request. The network flag is flipped
     * before it is tested, so starting from false the requests go GDT, TT, GDT, TT. Scene is
     * passed on as the TT orientation.
     */
    private void dispatchVideoRequest(int scene, VideoOrderMondel videoOrder, String userId, boolean isDouble) {
        adRequesting = false;
        errorRetried = false;
        useGdtPath = !useGdtPath;
        if (useGdtPath) {
            loadGdtVideoAd(scene, videoOrder, userId, isDouble);
        } else {
            loadTtVideoAd(scene, videoOrder, userId, isDouble);
        }
    }

    /**
     * The whole order is serialized to JSON and sent as TT media extra, together with the user id.
     * Serialization failure sends the request to GDT. If GDT then errors, onError retries TT once
     * and the second GDT error ends the chain, so the two paths cannot loop.
     */
    private void loadTtVideoAd(int scene, VideoOrderMondel videoOrder, String userId, boolean isDouble) {
        TrackUtil.trackGetAd(mContext, "Lucat_ad_video_get", videoOrder.getAward_type(), "css");
        String finalOredInfo = videoOrder.getOrder_id();
        int award_type = videoOrder.getAward_type();
        Gson gson = new Gson();
        String json = null;
        try {
            json = gson.toJson(videoOrder, VideoOrderMondel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The loading dialog is best-effort. A failure to show it is logged and the ad request
            // still goes ahead.
            LoadingDialog.getInstance().showLoading(mContext, AppUtils.getString(mContext, R.string.base_quest_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) {
            showMessage("广告订单错误");
            loadGdtVideoAd(scene, videoOrder, userId, isDouble);
            return;
        }

        // Uses the code id stored in prefs, or the built-in default when prefs hold none or an
        // empty one.
        String codeId = AppPrefs.getVideoCodeId(mContext);
        if (codeId == null || codeId.isEmpty()) {
            codeId = "YOUR_TT_VIDEO_CODE_ID";
        }

        // Asks for 1080x1920 portrait creatives and deep-link support. The scene value becomes the
        // orientation, and the order JSON travels as media extra so the reward can be matched to
        // this order.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId)
                .setMediaExtra(json)
                .setOrientation(scene)
                .build();

        // The listener receives everything needed to report the result: whether the reward is
        // doubled, the award type, scene, order, user id and order id.
        mTTAdNative.loadRewardVideoAd(adSlot, new HomeRewardVideoAdListener(this, isDouble, award_type, scene, videoOrder, userId, finalOredInfo));
    }

    /**
     * JS bridge for warning dialogs and for the block screen, selected by type.
     */
    class ModalHandler {

        ModalHandler() {
        }

        @JavascriptInterface
        public void postMessage(String type, String text) {

            switch (type) {
                case "lucky":
                    // 不安全提示
                    HomeFragment.this.getActivity().runOnUiThread(() -> showProfitDialog("不安全提示",
                            "警告，系统检测到您的游戏环境存在不安全因素，请检测后重试",
                            "", ""));
                    break;
                case "award":
                    // 领取失败
                    HomeFragment.this.getActivity().runOnUiThread(() -> showProfitDialog("领取失败",
                            "系统检测到您的游戏环境存在不安全因素，请检测后重试",
                            "", ""));
                    break;
                case "fraud":
                    // The page's text is passed unchanged to BlockActivity as the "block_dta"
                    // extra. The activity starts in a new task.
                    Intent intent = new Intent(getActivity(), BlockActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("block_dta", text);
                    HomeFragment.this.startActivity(intent);
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * Values the page reads synchronously. Each method returns a plain string and never throws for
     * a missing value.
     */
    class UserHandler {

        @JavascriptInterface
        public String fetchAppCodeMessage() {
            // The version code is turned into a string by concatenation, for example 12 becomes
            // "12".
            return "" + VersionInfo.getVersionCode(HomeFragment.this.mContext);
        }

        @JavascriptInterface
        public String fetchReferIdMessage() {
            return PackerNg.b(HomeFragment.this.mContext, "YMJ");
        }

        @JavascriptInterface
        public String fetchRidMessage() {
            // Falls back to Reyun.GetToken when nothing is stored. The fallback is not written
            // back, so it is queried on each call, and an exception leaves the stored value, which
            // may be empty or null.
            String rid = AppPrefs.getRid(HomeFragment.this.mContext);
            if (TextUtils.isEmpty(rid)) {
                try {
                    rid = Reyun.GetToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return rid;
        }

        @JavascriptInterface
        public String fetchTokenMessage() {
            if (token == null) {
                return AppPrefs.getToken(HomeFragment.this.mContext) == null ? ""
                        : AppPrefs.getToken(HomeFragment.this.mContext);
            }
            // After initData, token is "" or the stored value, never null.
            return token;
        }

        @JavascriptInterface
        public String fetchPlatformMessage() {
            return "android";
        }

        @JavascriptInterface
        public void postMessage(String type, String text) {
        }
    }

    private final int countdownRestartWhat = 1253378;
    private final int countdownTickWhat = 1253393;


    /**
     * 分享图片到微信的 JS 接口
     */
    class ShareHandler {

        /**
         * Share state from the last postMessage: the JS callback name and the share type.
         * shareBitmap is built lazily by shareImage when it is still null.
         */
        final HomeFragment homeFragment = HomeFragment.this;
        private Context mContext;
        Bitmap shareBitmap;
        String shareType;
        String callbackName;
        /**
         * Passed to ShareUtils.prepareShareImage so the prepared image is delivered back on this
         * handler.
         */
        private Handler mHandler = new HomeImageHandler(this);

        public ShareHandler(Context context) {
            this.mContext = context;
            String inviteUrl = AppPrefs.getInviteUrl(mContext);
            if (!TextUtils.isEmpty(inviteUrl)) {
                ShareUtils.prepareShareImage(HomeFragment.this.getActivity(), mHandler, inviteUrl);
            }
        }

        /**
         * Expects JSON such as {"callback":"name","type":"1"}. A parse error is only logged and
         * keeps the values from the previous call, and the share still goes ahead.
         */
        @JavascriptInterface
        public void postMessage(String text) {
            try {
                JSONObject shareContent = new JSONObject(text);
                this.callbackName = shareContent.getString("callback");
                this.shareType = shareContent.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (HomeFragment.this.getActivity()!=null){
                // The share runs on the main thread: through the activity when it is attached,
                // otherwise through an Rx main-thread scheduler.
                HomeFragment.this.getActivity().runOnUiThread(new ShareTypeRunnable(this));
            }else{
                Observable.just("share").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("share")) {
                                ShareHandler.this.shareImage(this.shareType);
                            }
                        });
            }

        }

        /**
         * Re-runs the share with the type saved by the last postMessage. The invite-URL case in
         * handleMessage uses it once user info has arrived.
         */
        private void shareWithType() {
            shareImage(this.shareType);
        }

        final void shareImage(String type) {
            // Without a bitmap, the image is built synchronously from the stored invite URL. When
            // there is no URL, user info is fetched and the method returns. The invite-URL case in
            // handleMessage then calls shareWithType to finish the share.
            if (this.shareBitmap == null) {
                String inviteUrl = AppPrefs.getInviteUrl(mContext);
                if (!TextUtils.isEmpty(inviteUrl)) {
                    this.shareBitmap = ShareUtils.createShareBitmap(HomeFragment.this.getActivity(), inviteUrl);
                } else if (HomeFragment.this.mPresenter != null) {
                    showLoading();
                    mPresenter.fetchUserInfo(Message.obtain(HomeFragment.this));
                    return;
                }
            }
            WXImageObject imageObject = new WXImageObject(this.shareBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // A 210x372 thumbnail is scaled from the full image and compressed to bytes for the
            // message's thumbData.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(this.shareBitmap, 210, 372, true);
            msg.thumbData = BitmapUtils.compressToBytes(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = BitmapUtils.appendTimestamp("img");
            req.message = msg;
            // "1" posts to the timeline. "0", or a null type, sends to a chat. Any other value
            // leaves the request's scene field unchanged.
            switch (type == null ? "0" : type) {
                case "1":
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                case "0":
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                default:
                    break;
            }
            MyApplication.wxApi.sendReq(req);
            // After 2000 ms, OuterRefreshRunnable runs on a Handler tied to the calling thread's
            // looper. That is the main thread, because shareImage is reached through runOnUiThread
            // or the main-thread scheduler.
            new Handler().postDelayed(new OuterRefreshRunnable(this), 2000);
        }

        /**
         * Calls the page function named by the stored callback with no arguments. If that name
         * contains "DEC", the host MainActivity also refreshes user info. For example,
         * callbackName "shareDEC" runs javascript:shareDEC() and then freshUserInfo.
         */
        public void invokeCallbackAndRefresh() {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new ResumeDetailRunnable(this));
            }else{
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                wvResumeDetail.loadUrl("javascript:" + callbackName + "()");
                                if (callbackName != null && callbackName.contains("DEC")) {
                                    if (HomeFragment.this.getActivity() != null && HomeFragment.this.getActivity() instanceof MainActivity) {
                                        ((MainActivity) HomeFragment.this.getActivity()).freshUserInfo();
                                    }
                                }
                            }
                        });
            }
        }

    }


    class WebHandler {
        WebHandler() {
        }

        @JavascriptInterface
        public void postMessage(String url) {//打开h5页面
            // Opens the given URL in H5Activity, passing an empty string as the first text
            // argument.
            H5Activity.launchActivity(HomeFragment.this.getActivity(), "", url);
        }
    }

    class ToastHandler {

        ToastHandler() {
        }

        @JavascriptInterface
        public void postMessage(String text) {
            // Toasts must be shown from the UI thread, hence the runOnUiThread post.
            HomeFragment.this.getActivity().runOnUiThread(() -> HomeFragment.this.showMessage(text));
        }

    }

    class RouterHandler {
        final HomeFragment fragment = HomeFragment.this;
        RouterHandler() {
        }

        @JavascriptInterface
        public void postMessage(String text) {
            // Matches exact screen names only; any other text is ignored. WalletActivity is
            // started with 1, and "WorkFragment" switches tab through TabSwitchRunnable on the UI
            // thread.
            if (text.equals("BonusActivity")) {
                BonusActivity.launchActivity(HomeFragment.this.getActivity());
            } else if (text.equals("MessageActivity")) {
                MessageActivity.launchActivity(HomeFragment.this.getActivity());
            } else if (text.equals("WalletActivity")) {
                WalletActivity.launchActivity(HomeFragment.this.getActivity(), 1);
            } else if (text.equals("WorkFragment")) {
                HomeFragment.this.getActivity().runOnUiThread(new TabSwitchRunnable(this));
            }

        }
    }

    class AdHandler {
        final HomeFragment fragment = HomeFragment.this;
        /**
         * The JS function name from the last rewardVideo request. Each later ad result is reported
         * by calling this function.
         */
        String callback;

        /**
         * For "gdt" the page gets type, user id, platform, timestamp and signature. Example:
         * callback onAd, type 3, user "", timestamp 42, signature s gives
         * javascript:onAd(3,'','gdt',42,'s'). The timestamp is left unquoted, so it must be
         * numeric. Any other platform gets only javascript:onAd(3,'').
         */
        public void sendAdCallback(int type, String user_id, String platform, String timestamp, String signature) {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new JsBridgeAwardRunnable(this, platform, type, user_id, timestamp, signature));
            }else{
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                if (platform.equals("gdt")){
                                    wvResumeDetail.loadUrl("javascript:" + callback + "(" + type + ",'" + user_id + "','" + platform
                                            + "'," + timestamp + ",'" + signature+"')");
                                }else{
                                    wvResumeDetail.loadUrl("javascript:" + callback + "(" + type + ",'" + user_id+"')");
                                }
                            }
                        });
            }

        }

        /**
         * Asks the page to call its getNowTimesp function. onVideoComplete triggers this before
         * the reward is reported.
         */
        public void refreshTimestamp() {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new JsBridgeTimespRunnable(this));
            }else {
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                wvResumeDetail.loadUrl("javascript:getNowTimesp()");
                            }
                        });
            }

        }

        /**
         * Asks the page to redraw its cat map through updateCatMap. It runs on the UI thread, or
         * through the main-thread scheduler when no activity is attached.
         */
        public void refreshCatMap() {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new JsBridgeCatMapRunnable(this));
            }else{
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                wvResumeDetail.loadUrl("javascript:updateCatMap()");
                            }
                        });
            }

        }

        @JavascriptInterface
        public void postMessage(String text) {
            // adMethod stays "" when the JSON is invalid or lacks the key, and then neither branch
            // runs.
            String adMethod = "";
            try {
                JSONObject ad = new JSONObject(text);
                adMethod = ad.getString("adMethod");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (adMethod.equals("rewardVideo")) {
                int adType = 0;
                try {
                    JSONObject ad = new JSONObject(text);
                    adType = ad.getInt("adType");
                    // The callback is stored before the click guard, so a request rejected as a
                    // fast double click still replaces the callback name.
                    this.callback = ad.getString("callback");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isFastDoubleClick()) {
                    return;
                }
                // adType defaults to 0 when it is missing from the JSON.
                requestAdAward(adType);
            } else if (adMethod.equals("banner")) {

                int op = 0;
                try {
                    JSONObject ad = new JSONObject(text);
                    op = ad.getInt("op");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only op 1 loads a banner. Any other value, including the default 0 after a parse
                // failure, takes the fallback path through requestBannerFallback.
                if (op == 1) {
                    if (HomeFragment.this.getActivity() != null) {
                        HomeFragment.this.getActivity().runOnUiThread(new JsBridgeBannerLoadRunnable(this));
                    } else {
                        loadBannerAd();
                    }
                } else if (HomeFragment.this.getActivity() != null) {
                    HomeFragment.this.getActivity().runOnUiThread(new JsBridgeBannerFallbackRunnable(this));
                } else {
                    requestBannerFallback();
                }
            }
        }

    }

    /**
     * Banner switching from the page, limited to a share of users by the AD_AB_TEST config.
     */
    class AbTestBannerHandler {
        final HomeFragment fragment = HomeFragment.this;
        @JavascriptInterface
        public void postMessage(boolean op) {
            ConfigModel configModel = AppPrefs.getConfig(mContext);
            if (configModel == null || configModel.getData() == null || configModel.getData().getAD_AB_TEST() == null) {
                return;
            }
            String ad_ab_test = configModel.getData().getAD_AB_TEST();
            int bannerInt = 0;
            try {
                JSONObject ad = new JSONObject(ad_ab_test);
                // AD_AB_TEST is a JSON string whose "banner" value N selects users. A parse error
                // leaves N at 0, which disables the feature.
                bannerInt = ad.getInt("banner");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String userId = AppPrefs.getUserId(mContext);
            int mid = 0;
            if (userId!=null){
                try{
                    // A user id that is missing or not numeric leaves mid at 0. Since 0 % N is 0,
                    // such users always pass the check below when N is not 0.
                    mid = Integer.parseInt(userId);
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }
            // N 0 blocks everyone and N 1 admits everyone. Otherwise only ids divisible by N pass.
            // Example: N 3 admits id 12 (12 % 3 = 0) and rejects id 13 (remainder 1).
            if (bannerInt == 0 || (bannerInt != 1 && mid % bannerInt != 0)) {
                return;
            }

            if (op) {
                if (HomeFragment.this.getActivity() != null) {
                    HomeFragment.this.getActivity().runOnUiThread(new SchedulerBannerLoadRunnable(this));
                } else {
                    loadBannerAd();
                }
            } else {
                if (HomeFragment.this.getActivity() != null) {
                    HomeFragment.this.getActivity().runOnUiThread(new SchedulerBannerFallbackRunnable(this));
                } else {
                    requestBannerFallback();
                }
            }
        }

    }

    final void requestBannerFallback() {
        // The banner fallback is left to HomeFragmentHandler through the bannerMsgWhat message
        // code.
        mHandler.sendEmptyMessage(bannerMsgWhat);
    }

    /**
     * Loads one express banner with a 600x90 view size and 640x320 images, using the prefs code id
     * or the built-in default. HomeNativeExpressAdListener receives the result.
     */
    final void loadBannerAd() {
        TrackUtil.trackGetEvent(mContext, "Lucat_ad_banner_get");
        AppUtils.prepareBannerAd(getActivity());
        String codeId = AppPrefs.getBannerCodeId(mContext);
        if (codeId == null || codeId.isEmpty()) {
            codeId = "YOUR_TT_BANNER_CODE_ID";
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new HomeNativeExpressAdListener(this));
    }


    /**
     * Bridge for doubled-reward videos, parallel to AdHandler. Its callback name is shared by the
     * failure path (sendDoubleAdCallback) and the success path (sendDoubleAwardCallback).
     */
    class DoubleModalHandler {
        final HomeFragment fragment = HomeFragment.this;
        String callback;

        /**
         * Called from onError when a doubled ad fails twice. The JS call has the same shape as in
         * sendDoubleAwardCallback, only the UI-thread runnable differs.
         */
        public void sendDoubleAdCallback(int type, String user_id, String platform, String timestamp, String signature) {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new AwardBridgeCallbackRunnable(this, platform, type, user_id, timestamp, signature));
            }else{
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                if (platform.equals("gdt")) {
                                    wvResumeDetail.loadUrl("javascript:" + callback + "(" + type + ",'" + user_id + "','" + platform + "'," + timestamp + ",'" + signature+"')");
                                }else{
                                    wvResumeDetail.loadUrl("javascript:" + callback + "(" + type + ",'" + user_id + "')");
                                }
                            }
                        });
            }
        }

        public void sendDoubleAwardCallback(int type, String user_id, String platform, String timestamp, String signature) {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new AwardBridgeAwardRunnable(this, platform, type, user_id, timestamp, signature));
            }else{
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                if (platform.equals("gdt")) {
                                    wvResumeDetail.loadUrl("javascript:" + callback + "(" + type + ",'" + user_id + "','" + platform + "'," + timestamp + ",'" + signature+"')");
                                }else{
                                    wvResumeDetail.loadUrl("javascript:" + callback + "(" + type + ",'" + user_id + "')");
                                }
                            }
                        });
            }
        }

        public void refreshTimestamp() {
            if (HomeFragment.this.getActivity()!=null){
                HomeFragment.this.getActivity().runOnUiThread(new AwardBridgeTimespRunnable(this));
            }else {
                Observable.just("video_ad").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> {
                            if (msg.equals("video_ad")) {
                                wvResumeDetail.loadUrl("javascript:getNowTimesp()");
                            }
                        });
            }

        }

        /**
         * The JSON is parsed three times so that each missing field falls back on its own: type
         * -1, amount "", awardType 0. The callback shares its try block with awardType, so a
         * missing awardType also leaves the old callback in place.
         */
        @JavascriptInterface
        public void postMessage(String text) {
            int type = -1;
            try {
                JSONObject modal = new JSONObject(text);
                type = modal.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String amount = "";
            try {
                JSONObject modal = new JSONObject(text);
                amount = modal.getString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int awardType = 0;
            try {
                JSONObject ad = new JSONObject(text);
                awardType = ad.getInt("awardType");
                this.callback = ad.getString("callback");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The parsed result goes to notifyRewardResult, which shows HomeGameDialogRunnable on
            // the UI thread.
            HomeFragment.this.notifyRewardResult(awardType, type, amount);
        }
    }

    /**
     * 在主线程处理翻倍弹窗的结果
     */
    private void notifyRewardResult(int awardType, int type, String amount) {
        // When no activity is attached, the result is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new HomeGameDialogRunnable(this, awardType, type, amount));
        }
    }


    /**
     * 两次点击间隔小于 2 秒视为重复点击
     */
    public static boolean isFastDoubleClick() {
        // uptimeMillis is unaffected by wall-clock changes. Rejected clicks do not move
        // lastClickTime. Example: accepted at 10,000, then 11,500 is rejected and 12,100 is
        // accepted, because it is 2,100 ms after the last accepted click.
        long curClickTime = SystemClock.uptimeMillis();
        long MIN_CLICK_DELAY_TIME = 2000;
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    /**
     * Creates a normal video order through a signed JSON body holding award_type. The double
     * version below differs only in the presenter method it calls, and handleMessage tells the two
     * replies apart by their tags.
     */
    private void requestAdAward(int adType) {
        if (mPresenter != null) {
            showLoading();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("award_type", adType);
            RequestBody requestBody = SignUtils.buildJsonRequestBody(paramsMap);
            mPresenter.requestVideoOrder(requestBody, Message.obtain(this));
        }
    }

    /**
     * 请求视频广告订单
     *
     * @param adType
     */
    final void requestVideoAward(int adType) {
        if (mPresenter != null) {
            showLoading();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("award_type", adType);
            RequestBody requestBody = SignUtils.buildJsonRequestBody(paramsMap);
            mPresenter.requestDoubleVideoOrder(requestBody, Message.obtain(this));
        }
    }

    /**
     * 封装弹窗
     *
     * @param title
     * @param content
     */
    private void showProfitDialog(String title, String content, String ctype, String cid) {

        // Only one profit dialog is shown at a time. The content goes through Html.fromHtml, so
        // markup in it is rendered. An empty ctype hides the time line, and cid goes to the
        // content click listener.
        if (profitDialog != null) {
            profitDialog.dismiss();
        }
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_profit_introduce, null);
        TextView mIContent = dialog.findViewById(R.id.dialog_title_text);
        TextView mIContentDetail = dialog.findViewById(R.id.dialog_content_text);
        TextView mTime = dialog.findViewById(R.id.dialog_time_text);
        mIContent.setText(title);
        mIContentDetail.setText(Html.fromHtml(content));
        mIContentDetail.setOnClickListener(new HomeUrlClickListener(this, cid));
        if (TextUtils.isEmpty(ctype)) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(ctype);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, dialog);
        builder.setPositiveButton(AppUtils.getString(mContext, R.string.dialog_ok), new HomeDialogDismissListener(this));
        profitDialog = builder.create();
        profitDialog.show();
    }

    /**
     * The message code for banner fallback. mHandler is created with the fragment and is therefore
     * ready before any bridge call.
     */
    private final int bannerMsgWhat = 1052688;
    Handler mHandler = new HomeFragmentHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // TT native is bound to the activity when one is attached, otherwise to the stored
            // context. Both ad loaders must exist before initWebView exposes the ad bridges.
            mTTAdNative = TtAdHelper.get().createAdNative(getActivity());
        } else {
            mTTAdNative = TtAdHelper.get().createAdNative(mContext);
        }

        rewardVideoAd = new RewardVideoAD(mContext, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this,
                true);

        adLoaded = false;
        videoCached = false;
    }

    @Override
    public void onDestroy() {
        // Cookies are disabled and cleared on teardown, as in initWebView. The WebView is
        // destroyed and the field nulled, so no page call should run after this point.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(false);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (cleanDataPending) {
            cleanDataPending = false;
            // The optional wipe requested through setData also drops history, form data and the
            // disk cache.
            wvResumeDetail.clearHistory();
            wvResumeDetail.clearFormData();
            wvResumeDetail.clearCache(true);
        }
        wvResumeDetail.destroy();
        wvResumeDetail = null;
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (mExpressContainer != null) {
            try {
                mExpressContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Last, as it unbinds the views used above.
        super.onDestroy();
    }

    @Override
    public int initView() {
        // Supplies the layout id for this fragment.
        return R.layout.fragment_home;
    }

    /**
     * 从 assets 中返回与请求路径对应的本地资源
     */
    @RequiresApi(api = 21)
    @SuppressWarnings("deprecation")
    final WebResourceResponse interceptAssetRequest(Uri url) {
        Log.i("checkUrl", url.toString());
        WebResourceResponse webResourceResponse = null;
        String assetsPath = url.getPath();
        if (!TextUtils.isEmpty(assetsPath)) {
            assetsPath = assetsPath.substring(1);

        }

        try {
            Log.i("checkUrl_Path", assetsPath);
            InputStream is = mActivity.getAssets().open(assetsPath);
            if (is != null) {
                Log.i("checkUrl_assetsPath", assetsPath);
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                String type = myMime.getMimeTypeFromExtension(assetsPath.substring(assetsPath.lastIndexOf(".") + 1));
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                headers.put("Access-Control-Allow-Headers", "Content-Type");
                webResourceResponse = new WebResourceResponse(type, "", 200, "ok", headers, is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webResourceResponse;
    }

    @Override
    public void onADLoad() {
        // GDT loads are shown as soon as they arrive. There is no separate show step for this
        // network.
        adLoaded = true;
        String msg = "load ad success ! expireTime = "
                + new Date(System.currentTimeMillis() + rewardVideoAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
        Log.d(TAG, "eCPM = " + rewardVideoAd.getECPM() + " , eCPMLevel = " + rewardVideoAd.getECPMLevel());
        if (adLoaded && rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The expiry is on the elapsedRealtime clock and needs at least 1000 ms of margin.
                // Example: expiry at 100,000 with now at 99,500 fails (99,500 is not below
                // 99,000), and the expired toast is shown.
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
                    if (getActivity() != null) {
                        rewardVideoAd.showAD(getActivity());
                    } else {
                        rewardVideoAd.showAD();
                    }
                } else {
                    Toast.makeText(mContext, "视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
        // The tracking events use the award type of the current videoOrder, with the network label
        // "qq".
        TrackUtil.trackShowAd(mContext, "Lucat_ad_video_show", videoOrder.getAward_type(), "qq");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick clickUrl: "
                + (String) rewardVideoAd.getExts().get("clickUrl"));
        TrackUtil.trackClickAd(mContext, "Lucat_ad_video_click", videoOrder.getAward_type(), "qq");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        TrackUtil.trackFinishAd(mContext, "Lucat_ad_video_finish", videoOrder.getAward_type(), "qq");
        // Asks the page for a fresh timestamp, through whichever handler matches the current
        // request type.
        if (isDoubleAward) {
            doubleModalHandler.refreshTimestamp();
        } else {
            adHandler.refreshTimestamp();
        }
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        // Turns the millisecond clock into seconds by keeping its first 10 digits, so
        // "1234567890123" becomes "1234567890". This holds while the millisecond value has 13
        // digits.
        String timestamp = "" + System.currentTimeMillis();
        timestamp = timestamp.substring(0, 10);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("award_type", "" + awardType);
        paramsMap.put("user_id", AppPrefs.getUserId(mContext));
        paramsMap.put("timestamp", timestamp);
        // Signs award_type, the stored user_id and timestamp. The page receives an empty user id
        // along with the same timestamp and signature, and the result goes to the double or normal
        // handler.
        String signature = SignUtils.sign(paramsMap);
        if (isDoubleAward) {
            doubleModalHandler.sendDoubleAwardCallback(awardType, "", "gdt", timestamp, signature);
        } else {
            adHandler.sendAdCallback(awardType, "", "gdt", timestamp, signature);
        }
    }

    @Override
    public void onError(AdError error) {
        LoadingDialog.getInstance().dismissLoading();
        // After the TT retry has been used, a doubled request reports failure to the page, and
        // both kinds show the error code and message.
        if (errorRetried) {
            if (isDoubleAward) {
                doubleModalHandler.sendDoubleAdCallback(awardType, "", "", "", "");
            }
            String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        } else {
            // 广点通失败后改用穿山甲重试一次
            errorRetried = true;
            // The first GDT error switches to TT for the same order and request type, using scene
            // 1 and the stored user id.
            loadTtVideoAd(1, videoOrder, AppPrefs.getUserId(mContext), isDoubleAward);
        }
    }

    /**
     * 加载广点通激励视频
     */
    final void loadGdtVideoAd(int scene, VideoOrderMondel videoOrder, String userId, boolean isDouble) {
        TrackUtil.trackGetAd(mContext, "Lucat_ad_video_get", videoOrder.getAward_type(), "qq");
        // loadAD is asynchronous; the result comes to onADLoad or onError. awardType and
        // isDoubleAward are stored for those callbacks.
        rewardVideoAd.loadAD();
        awardType = videoOrder.getAward_type();
        isDoubleAward = isDouble;
    }

    private void bindDislikeCallback(TTNativeExpressAd mTTAd, boolean isClose) {
        // isClose is not read; the dislike callback is always bound to the current activity.
        mTTAd.setDislikeCallback(getActivity(), new HomeDislikeCallback(this));
    }

    final void bindExpressAd(TTNativeExpressAd mTTAd) {
        mTTAd.setExpressInteractionListener(new HomeExpressAdInteractionListener(this));
        bindDislikeCallback(mTTAd, false);
        int interactionType = mTTAd.getInteractionType();
        // Every express ad gets interaction and dislike listeners. Only ads of the download
        // interaction type also get a download listener.
        if (interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        mTTAd.setDownloadListener(new HomeDownloadListener(this));
    }

}
