package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.mvp.common.util.PermissionUtil2;

class SettingStoragePermissionClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingStoragePermissionClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity settingActivity = this.settingActivity;
        // Request code 514 must match SettingPermissionCallback, which ignores any other code.
        // Both storage permissions are asked together.
        PermissionUtil2.requestPermissions(settingActivity, 514, settingActivity.permissionCallback, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }
}
