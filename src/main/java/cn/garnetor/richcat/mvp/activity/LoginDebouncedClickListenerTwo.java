/*
 * Routes clicks on a login view to LoginActivity.onClickListener; DebouncingOnClickListener
 * discards taps that follow too closely, so a quick double tap acts once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDebouncedClickListenerTwo extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding viewBinding;

    final LoginActivity target;

    LoginDebouncedClickListenerTwo(LoginActivity_ViewBinding viewBinding, LoginActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickListener(view);
    }
}
