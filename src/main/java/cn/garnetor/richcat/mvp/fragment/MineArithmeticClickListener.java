/*
 * Several listeners like this one all call the same MineFragment.onClickListener, so that handler
 * must decide what to do from the view it receives.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks pass through ButterKnife's shared debounce before reaching MineFragment.onClickListener
 * with the clicked view.
 */
class MineArithmeticClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment target;

    MineArithmeticClickListener(MineFragment_ViewBinding binding, MineFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickListener(view);
    }
}
