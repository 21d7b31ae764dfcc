/*
 * Binds a view of MineFragment to its shared onClickListener. The debounce flag is static across
 * all Butter Knife listeners, so taps on other bound views in the same frame are dropped too.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing base drops repeat taps arriving before the next frame; the rest reach
 * onClickListener.
 */
class MineWalletClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment target;

  MineWalletClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickListener(view);
  }
}
