/*
 * Passes clicks from a view wired by the arithmetic view binding to the activity's
 * onClickListener, handing over the clicked view so the activity can tell which control fired.
 * ButterKnife's debouncing base class drops clicks that arrive in quick succession.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArithmeticViewBindingClickListener extends DebouncingOnClickListener {
    final ArithmeticActivity target;
    final ArithmeticActivity_ViewBinding binding;

    ArithmeticViewBindingClickListener(ArithmeticActivity_ViewBinding arithmeticActivity_ViewBinding, ArithmeticActivity arithmeticActivity) {
        this.binding = arithmeticActivity_ViewBinding;
        this.target = arithmeticActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickListener(view);
    }
}
