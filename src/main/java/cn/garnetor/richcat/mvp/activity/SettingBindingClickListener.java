/*
 * Passes each click accepted by the debouncing base class to SettingActivity.onClickListener; the
 * binding is kept alongside the target, but doClick uses only the target.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingBindingClickListener extends DebouncingOnClickListener {
  final SettingActivity target;

  final SettingActivity_ViewBinding binding;

  SettingBindingClickListener(SettingActivity_ViewBinding binding, SettingActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickListener(view);
  }
}
