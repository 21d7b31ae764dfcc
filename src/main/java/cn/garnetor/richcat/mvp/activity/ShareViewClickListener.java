/*
 * Same forwarding as the other share listener: a debounced click on a bound view calls
 * ShareActivity.onClick with that view.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareViewClickListener extends DebouncingOnClickListener {
  final ShareActivity_ViewBinding binding;

  final ShareActivity target;

  ShareViewClickListener(ShareActivity_ViewBinding binding, ShareActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
