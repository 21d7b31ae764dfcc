/*
 * Keeps the target activity and its binding; the debouncing base calls doClick only for clicks it
 * accepts.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to BindActivity.onClickListener; the ButterKnife debouncing base ignores rapid
 * repeat clicks.
 */
class BindOkClickListener extends DebouncingOnClickListener {
    final BindActivity target;
    final BindActivity_ViewBinding binding;

    BindOkClickListener(BindActivity_ViewBinding bindActivity_ViewBinding, BindActivity bindActivity) {
        this.binding = bindActivity_ViewBinding;
        this.target = bindActivity;
    }

    @Override
    public void doClick(View view) {
        // The view passes through as is, and it is what the shared onClickListener uses to tell
        // this button from the others.
        this.target.onClickListener(view);
    }
}
