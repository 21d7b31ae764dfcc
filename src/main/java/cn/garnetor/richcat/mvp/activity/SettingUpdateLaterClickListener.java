/*
 * Click handler for SettingActivity's update dialog; forceUpgrade, read at click time, chooses
 * between exiting the app and cancelling the dialog.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.app.utils.AppUtils;

class SettingUpdateLaterClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingUpdateLaterClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        // With a forced upgrade the dialog cannot simply close; every activity is finished
        // instead.
        if (this.settingActivity.forceUpgrade) {
            AppUtils.exitApp();
        } else {
            // updateDialog must be set whenever this branch runs.
            this.settingActivity.updateDialog.cancel();
        }
    }
}
