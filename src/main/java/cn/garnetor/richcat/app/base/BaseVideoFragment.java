/*
 * Hosts a subclass layout with view binding, an MVP presenter and a rewarded video ad flow.
 * onAttach captures the context, onCreate builds the ad request client, and onCreateView inflates
 * the layout, binds views, runs initView once and initData on every view creation. loadAd turns
 * the order into JSON for the ad request and shows a loading dialog. When the ad loads, it
 * attaches listeners and shows the ad at once through initClickEvent. The reward result goes to
 * the subclass through reFreshVideo, with the order's award type and order id, and each loaded ad
 * is shown once and then dropped.
 */
package cn.garnetor.richcat.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;

/**
 * <p>描述：带激励视频广告的 Fragment 基类 </p>
 */
public abstract class BaseVideoFragment<P extends IPresenter> extends Fragment implements IArtFragment<P> {
    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Stays null until provideCache first builds it.
     */
    private Cache<String, Object> mCache;
    public Unbinder unbinder;
    public P mPresenter;
    public Context mContext;
    protected View view;
    protected Activity mActivity;
    /**
     * Bundle from the latest onViewStateRestored, later passed to refreshData when the fragment
     * becomes visible; it may be null.
     */
    Bundle mSavedInstanceState;
    private boolean isDestroy = false;
    /**
     * True until the first onCreateView has run initView; it also keeps setUserVisibleHint from
     * calling refreshData before that.
     */
    private boolean isFirstLoadData = true;

    /**
     * Created in onCreate; loadAd calls it directly, so loadAd must not run before onCreate.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from the latest successful load; initClickEvent clears it right after showing
     * it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    
    /**
     * view的id寻找view
     *
     * @param id 将要寻找View的id
     * @return 这个id的view
     * 避免使用
     * ButterKnife.bind(this,view) 尽量使用 ButterKnife来从xml中加载views
     */
    protected View findViewById(@IdRes int id) {
        // Searches only the inflated root; view is null before onCreateView, so an earlier call
        // throws NullPointerException.
        return view.findViewById(id);
    }

    /**
     * 是否使用 EventBus
     * 默认使用,不需要时重写此方法并返回 {@code false}
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Inflate before binding, since ButterKnife binds against the inflated view. initView(inflater,
     * ...) runs only on the first view creation of this instance; initData runs every time the view
     * is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(initView(), container, false);
        // View绑定到 Butterknife
        unbinder = ButterKnife.bind(this, view);
        if (isFirstLoadData) {
            initView(inflater, container, savedInstanceState);
            isFirstLoadData = false;
        }
        initData(savedInstanceState);
        return view;
    }

    /**
     * Layout resource id that onCreateView inflates before binding.
     */
    public abstract int initView();


    /**
     * Keeps the restored bundle for later refreshData calls; it is null when nothing was saved. A
     * presenter injected through setPresenter is kept, not replaced.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        //执行 Presenter 的初始化
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    /**
     * ViewPager adapters may call this before onCreateView. The isFirstLoadData check keeps
     * refreshData from running until the first view creation has finished.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirstLoadData) {
            // Passes the bundle kept by onViewStateRestored, which is null if no state was saved.
            refreshData(mSavedInstanceState);
        }
    }

    public void showMessage(@NonNull String message) {
        // Uses mContext, which stays null until onAttach has run.
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder holds only the binding from the most recent onCreateView, because each call
        // replaces it.
        this.isDestroy = true;
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public synchronized Cache<String, Object> provideCache() {
        // synchronized stops two threads from each building a cache. The first call reads the app
        // component through getActivity(), so the fragment must be attached by then.
        if (mCache == null)
            mCache = AppUtils.obtainAppComponent(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        return mCache;
    }

    /**
     * 更新广告视频对应的订单
     *
     * @param orderMondel
     */
    protected void setCodeId(VideoOrderMondel orderMondel) {

        // 获取激励广告视频
        loadAd(
                1,
                orderMondel,
                AppPrefs.getUserId(mContext));
    }


    /**
     * Tracks the request, turns the order into JSON, shows loading, then asks the SDK for a
     * rewarded video. On load the dialog is dismissed, listeners are attached and the ad is shown
     * at once. On error the SDK message is shown as a toast. setCodeId passes 1 as orientation.
     */
    protected void loadAd(int orientation, VideoOrderMondel mVideoOrderMondel, String mUserId) {

        TrackUtil.trackGetAd(mContext, "Lucat_ad_video_get", mVideoOrderMondel.getAward_type(), "css");

        // Copied into finals so the anonymous reward listener can still read them when
        // verification arrives later.
        final String order_id = mVideoOrderMondel.getOrder_id();
        final int award_type = mVideoOrderMondel.getAward_type();

        // Stays null if Gson throws, and the null check below then ends the request with an error
        // toast.
        String mVideoOrderMondelJson = null;
        Gson gson = new Gson();
        try {
            mVideoOrderMondelJson = gson.toJson(mVideoOrderMondel, VideoOrderMondel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failing dialog is only logged, so it never stops the ad request.
        try {
            LoadingDialog.getInstance().showLoading(mContext, AppUtils.getString(mContext, R.string.base_quest_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismisses the dialog opened just above, so it does not stay on screen after the early
        // return.
        if (mVideoOrderMondelJson == null) {
            LoadingDialog.getInstance().dismissLoading();
            showMessage("广告订单错误");
            return;
        }


        // Code id from preferences; a null or empty value falls back to a fixed id so the request
        // still goes out.
        String mCodeId = AppPrefs.getVideoCodeId(this.mContext);
        if (mCodeId == null || mCodeId.isEmpty()) {
            mCodeId = "YOUR_REWARD_VIDEO_CODE_ID";
        }

        // The whole order JSON goes along as media extra. User id and orientation come from the
        // caller, and the image size is fixed at 1080 by 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId).setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(mUserId)//用户id,必传参数
                .setMediaExtra(mVideoOrderMondelJson)//附加参数，可选
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // The SDK's text is shown as it is; concatenating with the empty string turns a
                // null message into the text null instead of throwing.
                showMessage("" + message);
                LoadingDialog.getInstance().dismissLoading();
                Log.e("22222222222", "videoad:" + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.e("22222222222", "videoad:rewardVideoAd video cached");
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Runs once the ad material arrives, which can be before the video file is cached;
                // listeners are attached first and the ad is shown at the end of this callback.
                LoadingDialog.getInstance().dismissLoading();
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        TrackUtil.trackShowAd(mContext, "Lucat_ad_video_show", mVideoOrderMondel.getAward_type(), "css");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TrackUtil.trackClickAd(mContext, "Lucat_ad_video_click", mVideoOrderMondel.getAward_type(), "css");

                    }

                    @Override
                    public void onAdClose() {

                        Log.e("22222222222", "videoad:rewardVideoAd close");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        TrackUtil.trackFinishAd(mContext, "Lucat_ad_video_finish", mVideoOrderMondel.getAward_type(), "css");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("22222222222", "rewardVideoAd error");
                    }

                    @Override
                    public void onSkippedVideo() {

                    }


                    // The SDK's own amount and name are only logged. award_type and
                    // order_id are passed on instead, so subclasses see them as amount and name.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                        Log.e("222222222", "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);

                        // The subclass is told either way, with the same award type and order id;
                        // only the success flag differs.
                        if (rewardVerify) {
                            backSucesss(award_type, order_id);
                        } else {
                            back(award_type, order_id);

                        }
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {

                    }

                    @Override
                    public void onInstalled(String s, String s1) {

                    }

                });
                // Shows the ad at once; because initClickEvent clears mttRewardVideoAd, each load
                // gives exactly one showing.
                initClickEvent();
            }
        });
    }

    /**
     * Success path of onRewardVerify; back is the failure path.
     */
    private void backSucesss(int amount, String name) {


        reFreshVideo(true, amount, name);
    }

    /**
     * success is true only when the SDK verified the reward.
     */
    protected abstract void reFreshVideo(boolean success, int amount, String name);

    private void back(int amount, String name) {

        reFreshVideo(false, amount, name);
    }

    /**
     * 展示已加载的激励视频广告
     */
    protected void initClickEvent() {

        if (mttRewardVideoAd != null) {
            // Needs the fragment attached, since getActivity() returns null otherwise.
            mttRewardVideoAd.showRewardVideoAd(this.getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_game_vedio");

            // Cleared so that a later call without a new load shows a toast instead of the same ad
            // again.
            mttRewardVideoAd = null;
        } else {
            showMessage("请先加载广告");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to getActivity() only when a null context is passed in.
        if (context != null) {
            this.mContext = context;
        } else {
            mContext = getActivity();
        }

    }

    /**
     * Stores the host activity that getConextActivity returns.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.mActivity = activity;
    }

    public Activity getConextActivity() {
        return mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Uses the host activity when there is one, otherwise mContext; this client must exist
        // before any loadAd call.
        if (getActivity() != null) {
            //创建TTAdNative对象,用于调用广告请求接口
            mTTAdNative = TtAdHelper.get().createAdNative(getActivity());
        } else {
            mTTAdNative = TtAdHelper.get().createAdNative(mContext);
        }


    }


}
