/*
 * Forwards each debounced click on one ProfitFragment view to the fragment's single
 * onClickListener, which serves several views and must branch on the View passed through.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks pass through ButterKnife's shared debounce before reaching ProfitFragment.onClickListener
 * with the clicked view.
 */
class ProfitMoneyClickListener extends DebouncingOnClickListener {
    final ProfitFragment_ViewBinding binding;
    final ProfitFragment target;

    ProfitMoneyClickListener(ProfitFragment_ViewBinding binding, ProfitFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // A null target given at construction throws here on the first click; the constructor does
        // not check it.
        target.onClickListener(view);
    }
}
