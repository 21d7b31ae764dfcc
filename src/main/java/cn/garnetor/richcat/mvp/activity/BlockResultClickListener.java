/*
 * Keeps the target activity and its binding; the debouncing base calls doClick only for clicks it
 * accepts.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to BlockActivity.onClickListener; the ButterKnife debouncing base ignores rapid
 * repeat clicks.
 */
class BlockResultClickListener extends DebouncingOnClickListener {
    final BlockActivity target;
    final BlockActivity_ViewBinding binding;

    BlockResultClickListener(BlockActivity_ViewBinding blockActivity_ViewBinding, BlockActivity blockActivity) {
        this.binding = blockActivity_ViewBinding;
        this.target = blockActivity;
    }

    @Override
    public void doClick(View view) {
        // The view passes through as is, and it is what the shared onClickListener uses to tell
        // this button from the appeal one.
        this.target.onClickListener(view);
    }
}
