/*
 * Shows the user's invite page: an invite code, a total figure, and counts and figures for two
 * groups, all loaded through UserPresenter. initData fills the static text, wires the toolbar and
 * starts the request. The presenter answers through handleMessage, which stores the InviteModel
 * and hands it to fillInviteInfo. The master dialog, the copy-link action and the share-card
 * action all share that stored model, and each checks it for null because a tap can come before
 * the reply or after a failed one. A loading dialog is shown while the request is outstanding and
 * hidden on either reply.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.utils.StatusBarUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.common.util.ClipboradUtil;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.InviteModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import me.jessyan.art.http.imageloader.glide.GlideArt;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class InviteActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.inner_toolbar_back)
    RelativeLayout mBackLayout;

    @BindView(R.id.inner_toolbar_title)
    TextView mTitleText;

    @BindView(R.id.inner_tv_toolbar_right)
    TextView mRightText;

    @BindView(R.id.invite_my_code)
    TextView mInviteCodeText;

    @BindView(R.id.invite_total_arithmetic_text)
    TextView mTotalArithmeticText;

    @BindView(R.id.invite_student_number_text)
    TextView mStudentNumberText;

    @BindView(R.id.invite_student_arithmetic_text)
    TextView mStudentArithmeticText;

    @BindView(R.id.invite_stu_number_text)
    TextView mStuNumberText;

    @BindView(R.id.invite_stu_arithmetic_text)
    TextView mStuArithmeticText;

    @BindView(R.id.tv_tudi_dnegji)
    TextView mtv_tudi_dnegji;

    /**
     * Null until a success reply arrives; no shown code resets it afterwards.
     */
    private InviteModel inviteModel;

    /**
     * Holds the last master dialog built; each showMasterDialog call builds a new one and replaces
     * this reference.
     */
    CustomDialog mDialog;

    /**
     * Copies each value of inviteModel into its text view; every view is null-checked, so after
     * unbind has cleared the fields the call leaves them alone.
     */
    private void fillInviteInfo() {

        if (inviteModel != null) {
            if (inviteModel.getInvite_code() != null && mInviteCodeText != null) {
                mInviteCodeText.setText(inviteModel.getInvite_code());
            }
            if (mTotalArithmeticText != null) {
                // The total comes from a format string resource, with the power value inserted as
                // text.
                mTotalArithmeticText.setText(String.format(getString(R.string.invite_total_arithmetic), inviteModel.getPower() + ""));
            }


            if (mStudentNumberText != null) {
                // The numeric values are turned into text by concatenation before setText.
                mStudentNumberText.setText(inviteModel.getSon_num() + "");
            }

            if (mStuNumberText != null) {
                mStuNumberText.setText(inviteModel.getGrandson_num() + "");
            }

            if (mStudentArithmeticText != null) {
                mStudentArithmeticText.setText(inviteModel.getSon_power() + "");
            }

            if (mStuArithmeticText != null) {
                mStuArithmeticText.setText(inviteModel.getGrandson_power() + "");
            }
        }
    }

    /**
     * Sends the request only when a presenter exists; the reply comes back under the success or
     * failed key handled in handleMessage.
     */
    private void requestInviteInfo() {
        if (mPresenter != null) {
            mPresenter.loadMyInvite(Message.obtain(InviteActivity.this));
            showLoading();
        }
    }

    final void showMasterDialog() {
        // Without loaded data the user sees the generic request error rather than an empty dialog.
        if (inviteModel == null) {
            ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.ymj_request_error));
            return;
        }

        // The dialog appears only when the inviter has a non-empty avatar url; an inviter without
        // one gets the no-master message instead.
        if (inviteModel.getInviter_info() != null && !TextUtils.isEmpty(inviteModel.getInviter_info().getAvatar_url())) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_my_master, null);
            TextView nameText = dialogView.findViewById(R.id.dialog_master_name_text);
            TextView levelText = dialogView.findViewById(R.id.dialog_master_level_text);
            ImageView headImage = dialogView.findViewById(R.id.mine_head);
            if (inviteModel.getInviter_info() != null && inviteModel.getInviter_info().getNickname() != null) {
                try {
                    nameText.setText(inviteModel.getInviter_info().getNickname());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            if (inviteModel.getInviter_info() != null) {
                int level = inviteModel.getInviter_info().getLevel();
                // Levels above 38 are shown as 38
                if (level > 38) {
                    level = 38;
                }
                try {
                    levelText.setText(level + "级");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // Glide loads the avatar as a bitmap, cropped to a circle, into the dialog's head
            // image.
            GlideArt.with(InviteActivity.this).asBitmap().transforms(new CircleCrop()).load(inviteModel.getInviter_info().getAvatar_url()).into(headImage);


            CustomDialog.Builder builder = new CustomDialog.Builder(this, dialogView);
            // The dialog has a single negative button labelled with the ok string; its listener
            // receives this activity.
            builder.setNegativeButton(AppUtils.getString(this, R.string.dialog_ok), new InviteDialogDismissListener(this));

            mDialog = builder.create();
            mDialog.show();
        } else {
            ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.invite_my_master_null));
        }
    }

    /**
     * No extras are passed, so all the page's data comes from its own request.
     */
    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // The presenter gets the application context rather than the activity, plus the app
        // component from AppUtils.
        return new UserPresenter(this.getApplicationContext(), AppUtils.obtainAppComponent(InviteActivity.this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invite;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The rule text is set only when the stored config carries an EFFECTIVE_LEVEL value, which
        // is inserted into the invite_rule_detail string; otherwise the layout's own text stays.
        if (mtv_tudi_dnegji != null) {
            ConfigModel model = AppPrefs.getConfig(this);
            if (model != null && model.getData() != null && model.getData().getEFFECTIVE_LEVEL() != null) {
                try {
                    String tudiRule = getString(R.string.invite_rule_detail, model.getData().getEFFECTIVE_LEVEL());
                    mtv_tudi_dnegji.setText(tudiRule);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

        // Hides the base title so the layout's own toolbar views are used, and calls the status
        // bar helper with false.
        setTitleGone();
        StatusBarUtils. setStatusBarDarkTheme(InviteActivity.this, false);
        if (mTitleText != null) {
            mTitleText.setText(getResources().getString(R.string.invite_title));
        }

        if (mRightText != null) {
            mRightText.setText("我的师父");
        }

        // Tapping the right-hand text opens the master dialog, and tapping the back area finishes
        // the activity.
        mRightText.setOnClickListener(new InviteMasterClickListener(this));

        mBackLayout.setOnClickListener(new InviteBackClickListener(this));

        // The request is sent last, after the views it will fill have been set up.
        requestInviteInfo();
    }

    /**
     * Empty, so text messages from the presenter are not shown on this page.
     */
    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only the two invite-request keys are handled; any other message string has no effect.
        switch (msg.str) {
            case "my_invite_activity_request_success":
                hideLoading();
                // The reply's obj is cast to InviteModel, so the presenter must send that type
                // with the success key.
                inviteModel = (InviteModel) msg.obj;
                fillInviteInfo();
                break;
            case "my_invite_activity_request_failed":
                hideLoading();
                ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.ymj_request_error));
                break;
        }
    }

    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught; other failures from the loading dialog
            // propagate.
            LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Any exception from dismissing is printed and swallowed, so a failed dismiss does not
            // interrupt reply handling.
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @OnClick({R.id.invite_student_number_layout,
            R.id.invite_stu_number_layout,
            R.id.invite_copy_link_text,
            R.id.invite_create_card_text})
    public void onClickListener(View view) {
        // Routes the four @OnClick ids: both group layouts open TeamActivity, the first with no
        // extra argument and the second with 1.
        switch (view.getId()) {
            case R.id.invite_student_number_layout:
                TeamActivity.launchActivity(InviteActivity.this);

                break;
            case R.id.invite_stu_number_layout:
                TeamActivity.launchActivity(InviteActivity.this, 1);

                break;
            case R.id.invite_copy_link_text:
                // The copied link is the share url prefix from resources followed by the invite
                // url; with no model yet, only the prefix is copied.
                String shareUrl = getString(R.string.invite_share_url);
                if (inviteModel != null) {
                    shareUrl += inviteModel.getInvite_url();
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    ToastUtil.showToast(getApplicationContext(), AppUtils.getString(getApplicationContext(),R.string.ymj_share_copy));
                    ClipboradUtil.getInstance(getApplicationContext()).copyText(shareUrl);
                }

                break;
            case R.id.invite_create_card_text:
                // The share card needs the invite url, so this tap does nothing before data
                // arrives.
                if (inviteModel != null) {
                    ShareActivity.launchActivity(InviteActivity.this, inviteModel.getInvite_url());
                }
                break;
            default:
                break;
        }
    }
}
