package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls the same onClickListener as MineFragmentClickListener, so that method must branch on the
 * passed view.
 */
class MineFragmentSecondClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment target;

  MineFragmentSecondClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickListener(view);
  }
}
