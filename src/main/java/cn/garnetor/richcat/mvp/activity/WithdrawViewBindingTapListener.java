/*
 * Sends debounced clicks from another withdraw view binding target to the same onClickListener,
 * passing the view along so the activity can work out which control was tapped.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawViewBindingTapListener extends DebouncingOnClickListener {
    final WithdrawActivity target;
    final WithdrawActivity_ViewBinding binding;

    WithdrawViewBindingTapListener(WithdrawActivity_ViewBinding withdrawActivity_ViewBinding, WithdrawActivity withdrawActivity) {
        this.binding = withdrawActivity_ViewBinding;
        this.target = withdrawActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickListener(view);
    }
}
