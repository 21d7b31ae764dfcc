/*
 * Passes each click that DebouncingOnClickListener lets through to ShareActivity.onClick; the
 * binding it receives is only stored.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareActivityClickListener extends DebouncingOnClickListener{

    final ShareActivity_ViewBinding viewBinding;
    final ShareActivity target;

    ShareActivityClickListener(ShareActivity_ViewBinding viewBinding, ShareActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }

}
