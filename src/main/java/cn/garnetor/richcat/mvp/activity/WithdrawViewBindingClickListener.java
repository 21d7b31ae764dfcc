/*
 * Passes clicks from a view wired by the withdraw view binding to the activity's onClickListener,
 * handing over the clicked view; ButterKnife's debouncing base class drops clicks that follow too
 * closely.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawViewBindingClickListener extends DebouncingOnClickListener {
    final WithdrawActivity target;
    final WithdrawActivity_ViewBinding binding;

    WithdrawViewBindingClickListener(WithdrawActivity_ViewBinding withdrawActivity_ViewBinding, WithdrawActivity withdrawActivity) {
        this.binding = withdrawActivity_ViewBinding;
        this.target = withdrawActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickListener(view);
    }
}
