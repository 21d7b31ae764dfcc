/*
 * Debounced click handler that forwards each click it receives to InviteActivity.onClickListener,
 * keeping the view binding and target it was built with.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteClickListener extends DebouncingOnClickListener {
  final InviteActivity_ViewBinding binding;

  final InviteActivity target;

  InviteClickListener(InviteActivity_ViewBinding binding, InviteActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    this.target.onClickListener(v);
  }
}
