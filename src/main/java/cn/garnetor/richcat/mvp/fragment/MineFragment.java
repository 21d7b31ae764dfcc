/*
 * Shows the user's profile screen: nickname, avatar, power, virtual coin, wallet amount and a mail
 * dot, all read from AppPrefs rather than straight from network replies. initData draws cached
 * values, then asks UserPresenter for fresh user info and mail status; replies arrive in
 * handleMessage keyed by message.str, are written to AppPrefs, and the views are redrawn from
 * there. Config stored in AppPrefs decides whether the wallet row is hidden and which banner image
 * is shown, and a banner click either passes an .apk link to ApkUpdater or opens the link with a
 * VIEW intent.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseFragment;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.activity.ArithmeticActivity;
import cn.garnetor.richcat.mvp.activity.DECActivity;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.InviteActivity;
import cn.garnetor.richcat.mvp.activity.MyMailActivity;
import cn.garnetor.richcat.mvp.activity.SettingActivity;
import cn.garnetor.richcat.mvp.activity.WalletActivity;
import cn.garnetor.richcat.mvp.common.util.ApkUpdater;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.HasMail;
import cn.garnetor.richcat.mvp.model.UserADInfo;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;

import me.jessyan.art.http.imageloader.glide.GlideArt;
import me.jessyan.art.mvp.IView;

/**
 * ================================================
 * Des: 个人中心Fragment
 * ================================================
 */
public class MineFragment extends BaseFragment<UserPresenter> implements IView {

    @BindView(R.id.mine_head)
    ImageView mHeadImage;
    @BindView(R.id.iv_goal_ad)
    ImageView mIvAdGoal;
    @BindView(R.id.mine_explain_text)
    TextView mNickNameText;
    @BindView(R.id.mine_arithmetic_text)
    TextView mArithmeticText;
    @BindView(R.id.mine_dec_text)
    TextView mDECText;
    @BindView(R.id.mine_wallet_text)
    TextView mWalletText;
    /**
     * Shown while AppPrefs holds the has-mail flag, hidden otherwise.
     */
    @BindView(R.id.mine_message_dot_image)
    ImageView mMailDot;

    @BindView(R.id.inner_layout)
    RelativeLayout inner_layout;
    /**
     * Last profile read from AppPrefs in refreshUserViews; null when nothing has been cached.
     */
    private UserInfoModel userInfo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Hidden with GONE when config HIDE_RED_PACKET is exactly "1"; this class never shows it
     * again.
     */
    @BindView(R.id.ll_wallet)
    LinearLayout mLL_wallect;

    public static MineFragment newInstance() {
        // The arguments bundle is empty; no parameters are passed in.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取用户信息 和 是否有站内信
     */
    final void requestUserData() {
        // Without a presenter nothing is requested. The two requests are independent, each with
        // its own Message for this view, so their replies may come back in either order.
        if (mPresenter != null) {
            mPresenter.loadUserInfo(me.jessyan.art.mvp.Message.obtain(this));
            mPresenter.loadHasMail(me.jessyan.art.mvp.Message.obtain(this));
        }
    }

    /**
     * 更新有邮件红点
     */
    private void updateMailDot() {
        // INVISIBLE keeps the dot's space in the layout, while opening the mail list hides it with
        // GONE.
        if (AppPrefs.hasMail(getActivity())) {
            mMailDot.setVisibility(View.VISIBLE);
        } else {
            mMailDot.setVisibility(View.INVISIBLE);
        }
    }

    private void downloadApk(String apkUrl) {
        // Appending System.currentTimeMillis() gives each download its own file name ending in
        // .apk.
        ApkUpdater.enqueueDownload(mContext, apkUrl, "目标管家" + System.currentTimeMillis() + ".apk", "目标管家");
    }

    /**
     * 更新UI的显示
     */
    private void refreshUserViews() {
        // Always re-reads the cache, so a reply is shown only after AppPrefs.saveUserInfo has
        // stored it.
        userInfo = AppPrefs.getUserInfo(getActivity());
        if (userInfo != null) {
            mNickNameText.setText(userInfo.getUser().getNickname());
            GlideArt.with(this).asBitmap().transforms(new CircleCrop()).load(userInfo.getUser().getAvatar_url()).into(mHeadImage);
            // Concatenating with "" turns the power value into a String for setText.
            mArithmeticText.setText(userInfo.getPower() + "");
            mDECText.setText(userInfo.getVirtual_coin());
            // The wallet amount is inserted into the mine_wallet_note format string.
            mWalletText.setText(String.format(getString(R.string.mine_wallet_note), userInfo.getAmount()));
        }

        // Runs even when no profile is cached, so the mail dot always follows the stored flag.
        updateMailDot();
    }




    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public int initView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.ymj_orange);
        // MineRefreshListener receives this fragment to act on pull-to-refresh.
        mRefreshLayout.setOnRefreshListener(new MineRefreshListener(this));
        if (mLL_wallect != null) {
            // Any exception while reading config is printed and the wallet row stays as laid out.
            try {
                ConfigModel s = AppPrefs.getConfig(mContext);
                if (s != null && s.getData() != null && s.getData().getHIDE_RED_PACKET() != null) {
                    // Only the exact value "1" hides the row; any other value, or a missing one,
                    // leaves it visible.
                    if (s.getData().getHIDE_RED_PACKET().equals("1")) {
                        mLL_wallect.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cached values are drawn first so the screen is filled before the network replies, which
        // redraw it on success.
        refreshUserViews();
        requestUserData();
    }

    @Override
    public void refreshData(Bundle saveInatance) {
        inner_layout.setVisibility(View.GONE);
        refreshUserViews();
        // USER_INFO_BANNER holds JSON text that Gson turns into a UserADInfo; nothing is shown
        // when the text or its banner_url is null.
        ConfigModel s = AppPrefs.getConfig(mContext);
        if (s != null && s.getData() != null) {
            if (s.getData().getUSER_INFO_BANNER() != null) {
                String info = s.getData().getUSER_INFO_BANNER();
                UserADInfo userADInfo = new Gson().fromJson(info, UserADInfo.class);
                if (userADInfo != null) {
                    if (userADInfo.getBanner_url() != null) {
                        GlideArt.with(mContext)
                                .load("" + userADInfo.getBanner_url())
                                .into(mIvAdGoal);

                        int screenWidth = AppUtils.getScreenWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = mIvAdGoal.getLayoutParams();
                        layoutParams.width = screenWidth;
                        // Height keeps a 375:98 ratio with integer division: a 1080-pixel width
                        // gives 1080 * 98 / 375 = 282. FIT_XY then stretches the image to fill
                        // that box.
                        layoutParams.height = (layoutParams.width * 98) / 375;
                        mIvAdGoal.setLayoutParams(layoutParams);
                        mIvAdGoal.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }
        }
    }

    /**
     * ButterKnife routes clicks on each listed id here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.iv_goal_ad, R.id.mine_wallet_layout, R.id.mine_message_layout, R.id.mine_help_layout, R.id.mine_dec_layout, R.id.mine_arithmetic_layout, R.id.mine_setting_layout, R.id.mine_invite_code_layout})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_goal_ad:
                // The banner config is parsed again at click time, so the target follows the
                // latest stored config. A click_url ending in .apk, compared case-sensitively, is
                // downloaded; any other is handed to the system as a VIEW intent.
                ConfigModel s = AppPrefs.getConfig(mContext);
                if (s != null && s.getData() != null) {
                    if (s.getData().getUSER_INFO_BANNER() != null) {
                        String info = s.getData().getUSER_INFO_BANNER();
                        UserADInfo userADInfo = new Gson().fromJson(info, UserADInfo.class);
                        if (userADInfo != null) {
                            if (userADInfo.getClick_url() != null) {
                                if (userADInfo.getClick_url().endsWith(".apk")) {
                                    downloadApk(userADInfo.getClick_url());

                                } else {

                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse("" + userADInfo.getClick_url());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.mine_wallet_layout:
                WalletActivity.launchActivity(getActivity(), 0);
                break;
            case R.id.mine_message_layout:
                MyMailActivity.launchActivity(getActivity());
                // The dot and the stored flag are cleared as soon as the mail list opens, so
                // updateMailDot keeps the dot hidden until a later has-mail reply sets the flag
                // again.
                mMailDot.setVisibility(View.GONE);
                AppPrefs.clearHasMail(getActivity());
                break;
            case R.id.mine_help_layout:
                H5Activity.launchActivity(getActivity(), "帮助与反馈", "http://help.example/cat_h5/help.html ");
                break;
            case R.id.mine_dec_layout:
                DECActivity.launchActivity(getActivity());
                break;
            case R.id.mine_arithmetic_layout:
                ArithmeticActivity.launchActivity(getActivity());
                break;
            case R.id.mine_setting_layout:
                SettingActivity.launchActivity(getActivity());
                break;
            case R.id.mine_invite_code_layout: {
                InviteActivity.launchActivity(getActivity());
                break;
            }

        }
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // Each call builds a new presenter from the context and the app component.
        return new UserPresenter(getContext(), AppUtils.obtainAppComponent(getContext()));
    }

    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught here, whereas hideLoading catches every
            // Exception.
            LoadingDialog.getInstance().showLoading(getActivity(), getResources().getString(R.string.base_quest_loading));
        } catch (android.content.res.Resources.NotFoundException e) {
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

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        // The reply type is chosen by message.str; strings not listed are ignored.
        switch (message.str) {
            case "user_activity_user_info_success":
                UserInfoModel data1 = (UserInfoModel) message.obj;
                if (data1 != null) {
                    // A null payload is not saved, but the views are still redrawn from whatever
                    // is cached.
                    AppPrefs.saveUserInfo(getContext(), data1);
                }
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                refreshUserViews();
                break;
            case "user_activity_user_info_failed":
                // On failure only the spinner stops; the cached profile stays on screen.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                break;
            case "mail_activity_has_success":
                HasMail hasMail = (HasMail) message.obj;
                // A true ret stores the has-mail flag and false clears it; the dot is then redrawn
                // from that flag.
                if (hasMail.isRet()) {
                    AppPrefs.setHasMail(getActivity());
                } else {
                    AppPrefs.clearHasMail(getActivity());
                }
                updateMailDot();
                break;
        }
    }

}
