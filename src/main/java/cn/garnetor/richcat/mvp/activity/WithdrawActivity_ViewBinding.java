/*
 * Binds WithdrawActivity's views from a layout tree: the constructor fills the four TextView
 * fields and puts click listeners on the logout layout and the toolbar back view, keeping those
 * two views so unbind can detach them. unbind clears the fields and listeners, then lets
 * BaseActivity_ViewBinding clear its own bindings.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WithdrawActivity target;
    private View settingLogoutView;
    private View toolbarBackView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        // The base class binds its views first; the required lookups below fail on a missing id or
        // a view of the wrong type.
        super(target, source);

        this.target = target;

        target.withdraw_come_time = Utils.findRequiredViewAsType(source, R.id.withdraw_come_time, "field 'withdraw_come_time'", TextView.class);
        target.withdraw_come_num = Utils.findRequiredViewAsType(source, R.id.withdraw_come_num, "field 'withdraw_come_num'", TextView.class);
        target.withdraw_come_fee = Utils.findRequiredViewAsType(source, R.id.withdraw_come_fee, "field 'withdraw_come_fee'", TextView.class);
        target.withdraw_come_account = Utils.findRequiredViewAsType(source, R.id.withdraw_come_account, "field 'withdraw_come_account'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.setting_logout_layout, "method 'onClickListener'");
        settingLogoutView = view;
        view.setOnClickListener(new WithdrawViewBindingClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClickListener'");
        toolbarBackView = view;
        view.setOnClickListener(new WithdrawViewBindingTapListener(this,target));
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.withdraw_come_time = null;
        target.withdraw_come_num = null;
        target.withdraw_come_fee = null;
        target.withdraw_come_account = null;


        // The listeners were built with this binding and the target, so removing them drops those
        // references from the views.
        settingLogoutView.setOnClickListener(null);
        settingLogoutView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;


        super.unbind();
    }
}
