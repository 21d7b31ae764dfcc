/*
 * On click, requests write and read external storage through PermissionHelper, tagged with the
 * activity's permissionRequestCode and answered by its permissionCallback, which decides whether
 * the update download starts.
 */
package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.view.View;

import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

class SettingStoragePermissionClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingStoragePermissionClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.requestPermissions(settingActivity, settingActivity.permissionRequestCode, settingActivity.permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
