/*
 * Confirms logout from the settings screen. It dismisses the logout dialog if one exists, calls
 * AppPrefs.logout with the application context, launches the login screen, closes MainActivity
 * through AppUtils and finally finishes the settings activity.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;

class SettingLogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;

    SettingLogoutConfirmListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.settingActivity.logoutDialog != null) {
            this.settingActivity.logoutDialog.dismiss();
        }
        AppPrefs.logout(this.settingActivity.getApplicationContext());
        LoginActivity.launchActivity(this.settingActivity);
        // A failure while closing MainActivity is only printed, so the settings screen still
        // finishes afterwards.
        try {
            AppUtils.killActivity(MainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.settingActivity.finish();
    }
}
