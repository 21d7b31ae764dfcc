/*
 * Forwards clicks from views bound by DECActivity_ViewBinding to DECActivity.onClickListener; the
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DECBindingClickListener extends DebouncingOnClickListener {
  final DECActivity target;

  final DECActivity_ViewBinding binding;

  DECBindingClickListener(DECActivity_ViewBinding binding, DECActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickListener(view);
  }
}
