/*
 * Binds a MineFragment's views to its fields and attaches click listeners, then undoes both in
 * unbind. The constructor looks up each view by id in the given source view; the Butter Knife
 * lookup throws when a required view is missing or has the wrong type, and the description string
 * names the field or method in that error. Clickable views are also kept in this object's own
 * fields so unbind can detach their listeners later. unbind works once per binding; a second call
 * throws.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private MineFragment target;

  /**
   * These eight view references exist only so unbind can remove the listeners set in the
   * constructor.
   */
  private View viewGoalAd;

  private View viewInviteCode;

  private View viewWallet;

  private View viewHelp;

  private View viewSetting;

  private View viewArithmetic;

  private View viewDec;

  private View viewMessage;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view; each value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.inner_layout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'inner_layout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mHeadImage'", ImageView.class);
    target.mNickNameText = Utils.findRequiredViewAsType(source, R.id.mine_explain_text, "field 'mNickNameText'", TextView.class);
    target.mDECText = Utils.findRequiredViewAsType(source, R.id.mine_dec_text, "field 'mDECText'", TextView.class);
    target.mArithmeticText = Utils.findRequiredViewAsType(source, R.id.mine_arithmetic_text, "field 'mArithmeticText'", TextView.class);
    target.mWalletText = Utils.findRequiredViewAsType(source, R.id.mine_wallet_text, "field 'mWalletText'", TextView.class);
    target.mMailDot = Utils.findRequiredViewAsType(source, R.id.mine_message_dot_image, "field 'mMailDot'", ImageView.class);
    target.mLL_wallect = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'mLL_wallect'", LinearLayout.class);
    // The ad image is both a fragment field and a click target, so it is found untyped first and
    // then cast, and the error description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_goal_ad, "field 'mIvAdGoal' and method 'onClickListener'");
    target.mIvAdGoal = Utils.castView(view, R.id.iv_goal_ad, "field 'mIvAdGoal'", ImageView.class);
    viewGoalAd = view;
    // Each listener is built with this binding and the fragment, so the view holds a path to the
    // fragment until unbind clears it.
    view.setOnClickListener(new MineGoalAdClickListener(this, target));
    // The remaining seven layouts are click targets only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.mine_invite_code_layout, "method 'onClickListener'");
    viewInviteCode = view;
    view.setOnClickListener(new MineInviteCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_wallet_layout, "method 'onClickListener'");
    viewWallet = view;
    view.setOnClickListener(new MineWalletClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_help_layout, "method 'onClickListener'");
    viewHelp = view;
    view.setOnClickListener(new MineHelpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_setting_layout, "method 'onClickListener'");
    viewSetting = view;
    view.setOnClickListener(new MineSettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_arithmetic_layout, "method 'onClickListener'");
    viewArithmetic = view;
    view.setOnClickListener(new MineArithmeticClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_dec_layout, "method 'onClickListener'");
    viewDec = view;
    view.setOnClickListener(new MineDecClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_message_layout, "method 'onClickListener'");
    viewMessage = view;
    view.setOnClickListener(new MineMessageClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind, which would otherwise null the fragment's fields a second
    // time and dereference cleared view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inner_layout = null;
    target.mRefreshLayout = null;
    target.mHeadImage = null;
    target.mNickNameText = null;
    target.mDECText = null;
    target.mArithmeticText = null;
    target.mWalletText = null;
    target.mMailDot = null;
    target.mLL_wallect = null;
    target.mIvAdGoal = null;

    // Removing the listeners drops the view-to-fragment references that the listeners hold.
    viewGoalAd.setOnClickListener(null);
    viewGoalAd = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewArithmetic.setOnClickListener(null);
    viewArithmetic = null;
    viewDec.setOnClickListener(null);
    viewDec = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
