/*
 * Passes clicks from a view wired by the profit view binding to the activity's onViewClicked,
 * handing over the clicked view; the ButterKnife base class drops rapid repeat clicks.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfitViewBindingClickListener extends DebouncingOnClickListener {
    final ProfitActivity target;
    final ProfitActivity_ViewBinding binding;

    ProfitViewBindingClickListener(ProfitActivity_ViewBinding profitActivity_ViewBinding, ProfitActivity profitActivity) {
        this.binding = profitActivity_ViewBinding;
        this.target = profitActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
