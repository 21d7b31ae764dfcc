/*
 * Forwards a debounced click to IdentityActivity.onViewClicked, which switches on the view id;
 * DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdentityViewClickListener extends DebouncingOnClickListener {
  final IdentityActivity_ViewBinding binding;

  final IdentityActivity target;

  IdentityViewClickListener(IdentityActivity_ViewBinding binding, IdentityActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
