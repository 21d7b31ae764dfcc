/*
 * Connects LoginActivity's WeChat, privacy and user-agreement views to its onClickListener. The
 * one-argument constructor binds against the activity's decor view. The two-argument one looks up
 * each view, keeps it so that unbind can later clear its listener, and forwards clicks through
 * debouncing listeners.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View viewLoginWx;

    private View viewLoginYinsi;

    private View viewLoginYonghu;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string only
        // names the binding in that error.
        view = Utils.findRequiredView(source, R.id.login_wx, "method 'onClickListener'");
        viewLoginWx = view;
        // DebouncingOnClickListener drops clicks that come too close after a previous one, before
        // they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_yonghu, "method 'onClickListener'");
        viewLoginYonghu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_yinsi, "method 'onClickListener'");
        viewLoginYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws. Clearing the listeners and view references lets the activity be
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewLoginWx.setOnClickListener(null);
        viewLoginWx = null;
        viewLoginYonghu.setOnClickListener(null);
        viewLoginYonghu = null;
        viewLoginYinsi.setOnClickListener(null);
        viewLoginYinsi = null;

        super.unbind();
    }
}
