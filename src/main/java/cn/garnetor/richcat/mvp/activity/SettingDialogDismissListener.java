/*
 * Dismisses the settings screen's logout dialog when its button is pressed, doing nothing when
 * logoutDialog is null; the button index is not checked.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class SettingDialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;

    SettingDialogDismissListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.settingActivity.logoutDialog != null) {
            this.settingActivity.logoutDialog.dismiss();
        }
    }
}
