/*
 * Butter Knife click handler that forwards every debounced click on a bound view to
 * InviteCodeActivity.onClickListener, passing the clicked view along so the activity can branch on
 * its id.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeClickListener extends DebouncingOnClickListener {
  final InviteCodeActivity_ViewBinding binding;

  final InviteCodeActivity target;

  InviteCodeClickListener(InviteCodeActivity_ViewBinding inviteCodeActivity_ViewBinding,
      InviteCodeActivity inviteCodeActivity) {
    this.binding = inviteCodeActivity_ViewBinding;
    this.target = inviteCodeActivity;
  }

  @Override
  public void doClick(View view) {
    target.onClickListener(view);
  }
}
