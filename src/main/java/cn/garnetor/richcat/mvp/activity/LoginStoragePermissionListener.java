/*
 * On click, asks for write and read external storage under LoginActivity.loginRequestCode and
 * routes the outcome to the activity's permissionCallback, which calls downloadUpdate when the
 * permissions are granted.
 */
package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.view.View;

import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

class LoginStoragePermissionListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginStoragePermissionListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // LoginPermissionCallback checks the same request code before it calls downloadUpdate.
        PermissionHelper.requestPermissions(loginActivity.getApplicationContext(), loginActivity.loginRequestCode, loginActivity.permissionCallback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
