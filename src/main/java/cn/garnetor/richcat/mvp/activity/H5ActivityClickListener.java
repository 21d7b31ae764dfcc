/*
 * Passes each click that DebouncingOnClickListener lets through to H5Activity.onClick; the binding
 * is only stored.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class H5ActivityClickListener extends DebouncingOnClickListener {
    final H5Activity_ViewBinding viewBinding;
    final H5Activity target;


    H5ActivityClickListener(H5Activity_ViewBinding viewBinding, H5Activity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
