/*
 * Links one view bound by MineFragment_ViewBinding to MineFragment's shared click handler. Because
 * the debounce flag is static, a click on any other bound view also suppresses this one briefly.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Built on Butter Knife's debouncing listener, so rapid repeat clicks never reach doClick.
 */
class MineInviteCodeClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment target;

    MineInviteCodeClickListener(MineFragment_ViewBinding binding, MineFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Forwards the clicked view to MineFragment.onClickListener.
        target.onClickListener(view);
    }
}
