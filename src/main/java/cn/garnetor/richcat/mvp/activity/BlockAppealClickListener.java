/*
 * Keeps the BlockActivity and its binding for the life of the binding; each accepted click is
 * handed on once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A second debounced binding that also forwards to BlockActivity.onClickListener; rapid repeat
 * clicks are ignored.
 */
class BlockAppealClickListener extends DebouncingOnClickListener {
    final BlockActivity target;
    final BlockActivity_ViewBinding binding;

    BlockAppealClickListener(BlockActivity_ViewBinding blockActivity_ViewBinding, BlockActivity blockActivity) {
        this.binding = blockActivity_ViewBinding;
        this.target = blockActivity;
    }

    @Override
    public void doClick(View view) {
        // Only the clicked view distinguishes this forwarder from the result listener, which calls
        // the same method.
        this.target.onClickListener(view);
    }
}
