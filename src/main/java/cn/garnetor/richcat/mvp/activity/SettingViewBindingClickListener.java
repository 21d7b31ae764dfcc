/*
 * Passes clicks from a view wired by the settings view binding to the activity's onClickListener
 * with the clicked view; rapid repeats are dropped by ButterKnife's debouncing base class.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingViewBindingClickListener extends DebouncingOnClickListener {
    final SettingActivity target;
    final SettingActivity_ViewBinding binding;

    SettingViewBindingClickListener(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity settingActivity) {
        this.binding = settingActivity_ViewBinding;
        this.target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickListener(view);
    }
}
