/*
 * Sends debounced clicks from another settings view binding target to the same onClickListener,
 * passing the view so the activity can tell which control was pressed.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingViewBindingTapListener extends DebouncingOnClickListener {
    final SettingActivity target;
    final SettingActivity_ViewBinding binding;

    SettingViewBindingTapListener(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity settingActivity) {
        this.binding = settingActivity_ViewBinding;
        this.target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickListener(view);
    }
}
