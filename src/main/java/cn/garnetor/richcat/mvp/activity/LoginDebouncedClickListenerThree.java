/*
 * Sends clicks on another login view to LoginActivity.onClickListener; the
 * DebouncingOnClickListener base drops rapid repeat taps, so only the first reaches doClick.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDebouncedClickListenerThree extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding viewBinding;

    final LoginActivity target;

    LoginDebouncedClickListenerThree(LoginActivity_ViewBinding viewBinding, LoginActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickListener(view);
    }
}
