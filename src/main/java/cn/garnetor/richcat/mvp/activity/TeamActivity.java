/*
 * Builds the team screen: three tab pages under a caterpillar indicator, plus an optional express
 * ad above them that is gated by a server A/B setting. initData first creates the ad loader. It
 * then decides from the stored config and user id whether to call loadExpressAd, and finally sets
 * the title and wires titles, fragments and pager, in that order. Ad results go to a separate
 * listener class that receives this activity, and bindAdListeners attaches interaction and, for
 * download ads, download listeners to a given ad. onDestroy clears the ad container and destroys
 * mExpressAd, while the close button only hides the ad row.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.adapter.ViewPageAdapter;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.fragment.NoActiveFragment;
import cn.garnetor.richcat.mvp.fragment.StuFragment;
import cn.garnetor.richcat.mvp.fragment.StudentFragment;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chaek.android.widget.CaterpillarIndicator;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamActivity extends BaseActivity<IPresenter> implements IView {
    @BindView(R.id.team_express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.team_close)
    ImageView mIvclose;
    @BindView(R.id.rl_team_ad)
    LinearLayout mRlAd;
    private CaterpillarIndicator titleBar;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<CaterpillarIndicator.TitleInfo> indicatorTitles;
    StudentFragment studentFragment;
    StuFragment stuFragment;
    NoActiveFragment noActiveFragment;
    /**
     * Intent extra naming the tab to open; initIndicatorAndPager reads it with a default of 0, so
     * the one-argument launchActivity opens the first tab.
     */
    private final static String keyIntentIndex = "key_intent_index";
    static final int MSG_CLOSE_COUNTDOWN = 78096;
    private TTAdNative mTTAdNative;
    TTNativeExpressAd mExpressAd;
    int time = 4;
    Handler mHandler = new CloseCountdownHandler(this);

    public static void launchActivity(Activity activity) {
        Intent startIntent = new Intent(activity, TeamActivity.class);
        activity.startActivity(startIntent);
    }

    private void loadExpressAd() {
        TrackUtil.trackGetEvent(this,"Lucat_ad_myteam_get");
        try {
            // Clears views left from an earlier ad so they do not stay beside the new one; a
            // failure here is only logged and loading goes on.
            mExpressContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requested width is the AppUtils.px2dp result for the screen width minus 80; for example,
        // 360 becomes 280.
        float expressViewWidth = AppUtils.px2dp(this,
                AppUtils.getScreenWidth(this)) - 80;
        // Slot id comes from prefs, and a null or empty value falls back to the fixed id below.
        String code = AppPrefs.getFlowCodeId(this);
        if (null == code || code.isEmpty()) {
            code = "YOUR_AD_CODE_ID";
        }
        // Asks for one ad with deep links allowed, the width above, height 0 and images of
        // 640x320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        // The request is asynchronous, and its results reach TeamExpressAdListener, which is given
        // this activity.
        mTTAdNative.loadNativeExpressAd(adSlot, new TeamExpressAdListener(this));

    }

    private void initIndicatorAndPager() {
        // Titles and fragments must exist before the adapter and titleBar.init read the two lists;
        // both are built in the same order, so tab i matches page i.
        initTitles();
        initFragments();
        titleBar = findViewById(R.id.title_bar);
        viewPager = findViewById(R.id.view_pager);
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setOnClickListener(new TeamEmptyClickListener(this));
        // The three pages take indexes 0 to 2, and a missing extra selects 0.
        int index = getIntent().getIntExtra(keyIntentIndex, 0);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        titleBar.init(index, indicatorTitles, viewPager);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        studentFragment = StudentFragment.newInstance();
        stuFragment = StuFragment.newInstance();
        noActiveFragment = NoActiveFragment.newInstance();
        fragments.add(studentFragment);
        fragments.add(stuFragment);
        fragments.add(noActiveFragment);
    }


    /**
     * Opens the screen on a chosen tab; for example, showIndex 2 selects the third page.
     */
    public static void launchActivity(Activity activity, int showIndex) {
        Intent startIntent = new Intent(activity, TeamActivity.class);
        startIntent.putExtra(keyIntentIndex, showIndex);
        activity.startActivity(startIntent);
    }

    private void initTitles() {
        indicatorTitles = new ArrayList<>();
        indicatorTitles.add(new CaterpillarIndicator.TitleInfo(AppUtils.getString(this, R.string.team_student)));
        indicatorTitles.add(new CaterpillarIndicator.TitleInfo(AppUtils.getString(this, R.string.team_stu)));
        indicatorTitles.add(new CaterpillarIndicator.TitleInfo(AppUtils.getString(this, R.string.team_no_active)));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_team;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before loadExpressAd below, which uses mTTAdNative.
        mTTAdNative = TtAdHelper.get().createAdNative(this);
        ConfigModel configModel = AppPrefs.getConfig(this);
        // No ad is requested unless a config with an AD_AB_TEST string is stored.
        if (null != configModel && null != configModel.getData() && null != configModel.getData().getAD_AB_TEST()) {
            String abTest = configModel.getData().getAD_AB_TEST();
            // Stays 0 if the string is not JSON or lacks an int "flow", and a flow of 0 disables
            // the ad.
            int flow = 0;
            try {
                JSONObject object = new JSONObject(abTest);
                flow = object.getInt("flow");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing or non-numeric user id leaves index at 0, and 0 % flow is 0, so such users
            // get the ad whenever flow is nonzero.
            int index = 0;
            String id = AppPrefs.getUserId(this);
            if (null != id) {
                try {
                    index = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            // A/B test: load the ad when flow is 1 or the id is a multiple of flow
            if (flow != 0 && (flow == 1 || index % flow == 0)) {
                loadExpressAd();
            }
        }

        setTitle(getResources().getString(R.string.team_title));
        // Pager setup runs whether or not an ad was requested.
        initIndicatorAndPager();
    }

    @Override
    public void showMessage(@NonNull String message) {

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
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the ad view before the ad is destroyed; a failure in either step is only logged.
        if (null != mExpressContainer) {
            try {
                mExpressContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Destroys the ad only when one has been stored in mExpressAd.
        if (null != mExpressAd) {
            try {
                mExpressAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @OnClick({R.id.team_close})
    public void onViewClicked(View view) {
        // Hides the whole ad row rather than only the ad view; the ad itself is released in
        // onDestroy.
        if (view.getId() == R.id.team_close) {
            if (null != mRlAd) {
                mRlAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every ad gets the interaction listener, and only ads whose interaction type is download also
     * get the download listener; other ads return early.
     */
    final void bindAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TeamAdListener(this));
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new ExpressAdDownloadListener(this));
    }
}
