/*
 * Forwards clicks on a login view to LoginActivity.onClickListener; as a ButterKnife
 * DebouncingOnClickListener it drops taps that arrive in quick succession before doClick runs.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDebouncedClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding viewBinding;

    final LoginActivity target;

    LoginDebouncedClickListener(LoginActivity_ViewBinding viewBinding, LoginActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickListener(view);
    }
}
