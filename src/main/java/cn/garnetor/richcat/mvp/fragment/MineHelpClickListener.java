/*
 * The base class runs doClick only while its static enabled flag is set, then clears the flag
 * until the view posts a reset.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls the same onClickListener as MineWalletClickListener, so that method must branch on the
 * passed view.
 */
class MineHelpClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment target;

  MineHelpClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickListener(view);
  }
}
