/*
 * Debounced click handler that passes each accepted click, with its view, to
 * InviteActivity.onClickListener, keeping the binding and activity it was built with.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteActionClickListener extends DebouncingOnClickListener {
    final InviteActivity_ViewBinding binding;
    final InviteActivity target;

    InviteActionClickListener(InviteActivity_ViewBinding inviteActivity_ViewBinding, InviteActivity inviteActivity) {
        this.binding = inviteActivity_ViewBinding;
        this.target = inviteActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickListener(view);
    }
}
