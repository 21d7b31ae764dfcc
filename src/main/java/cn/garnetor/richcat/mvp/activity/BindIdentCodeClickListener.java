/*
 * Holds the BindActivity to call and the binding that created this listener; each click the base
 * accepts is passed on exactly once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A third debounced binding forwarding to BindActivity.onClickListener; rapid repeat clicks are
 * ignored.
 */
class BindIdentCodeClickListener extends DebouncingOnClickListener {
    final BindActivity target;
    final BindActivity_ViewBinding binding;

    BindIdentCodeClickListener(BindActivity_ViewBinding bindActivity_ViewBinding, BindActivity bindActivity) {
        this.binding = bindActivity_ViewBinding;
        this.target = bindActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view passes through unchanged, and it is all onClickListener has to tell the
        // bound buttons apart.
        this.target.onClickListener(view);
    }
}
