/*
 * One listener per bound MineFragment view, holding both the binding and the target. A click that
 * survives the debounce reaches the fragment's shared handler, which has to branch on the view.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing listener drops clicks that follow another too closely, before doClick
 * runs.
 */
class MineGoalAdClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment target;

    MineGoalAdClickListener(MineFragment_ViewBinding binding, MineFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Passes the clicked view on to MineFragment.onClickListener.
        target.onClickListener(view);
    }
}
