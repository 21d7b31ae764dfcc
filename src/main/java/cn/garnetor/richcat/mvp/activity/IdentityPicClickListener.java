/*
 * Click listener for the identity picture area: with its base class's debouncing, it forwards each
 * click to the activity's onViewClicked, passing the clicked view.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdentityPicClickListener extends DebouncingOnClickListener {
  final IdentityActivity target;
  final IdentityActivity_ViewBinding binding;

  IdentityPicClickListener(IdentityActivity_ViewBinding binding, IdentityActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
