/*
 * Binds WalletActivity's views by resource ID and wires the apply button, as ButterKnife's
 * generated bindings do; unbind reverses it. The constructor fills every bound field on the target
 * and routes apply taps through WalletDebouncedClickListener, while unbind nulls those fields and
 * detaches that listener. The superclass binding runs first on bind and last on unbind.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;
import cn.garnetor.richcat.mvp.widget.WalletView;
import cn.garnetor.richcat.mvp.widget.WalletView2;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private WalletActivity target;

  /**
   * Kept so unbind can remove the click listener from the apply button.
   */
  private View applyView;

  @androidx.annotation.UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @androidx.annotation.UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the ID is missing or the view has a different type.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.wall_express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_title, "field 'mTitleText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.inner_tv_toolbar_right, "field 'mRightText'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.wallet_money_text, "field 'mMoneyText'", TextView.class);
    target.mWalletView = Utils.findRequiredViewAsType(source, R.id.wallet_view, "field 'mWalletView'", WalletView.class);
    target.mWalletView2 = Utils.findRequiredViewAsType(source, R.id.wallet_view2, "field 'mWalletView2'", WalletView2.class);
    target.mRl_wx = Utils.findRequiredViewAsType(source, R.id.rl_pay_wx, "field 'mRl_wx'", RelativeLayout.class);
    target.mRl_ali = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'mRl_ali'", RelativeLayout.class);
    target.mtv_hzuyishixiang = Utils.findRequiredViewAsType(source, R.id.tv_hzuyishixiang, "field 'mtv_hzuyishixiang'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.wallet_apply_text, "method 'onClickListener'");
    applyView = view;
    // Apply taps go through WalletDebouncedClickListener, which is given both this binding and the
    // target.
    view.setOnClickListener(new WalletDebouncedClickListener(this, target));
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;
    target.mBackLayout = null;
    target.mTitleText = null;
    target.mRightText = null;
    target.mMoneyText = null;
    target.mWalletView = null;
    target.mWalletView2 = null;
    target.mRl_wx = null;
    target.mRl_ali = null;
    target.mtv_hzuyishixiang = null;

    // Detaching the listener drops its reference to the target.
    applyView.setOnClickListener(null);
    applyView = null;

    super.unbind();
  }
}
