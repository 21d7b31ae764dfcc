/*
 * Handles the result of the storage permission request that the settings screen makes. It acts
 * only when the request code equals the activity's permissionRequestCode. Both callbacks re-check
 * the listed permissions through PermissionHelper. If the permissions are held, the update
 * download starts. On failure, a denied dialog with the ymj_permissions_save text appears; on
 * success, it appears only when a permission is reported as denied.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.annotation.NonNull;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class SettingPermissionCallback implements PermissionListener {
    final SettingActivity settingActivity;

    SettingPermissionCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSucceed(int i, @NonNull List<String> list) {
        // Both checks run before the request code is compared, even for codes this callback then
        // ignores.
        boolean hasAnyPermissionDenied = PermissionHelper.hasAnyPermissionDenied(this.settingActivity, list);
        boolean hasPermissions = PermissionHelper.hasPermissions(this.settingActivity, list);
        if (i == settingActivity.permissionRequestCode) {
            // The download starts when the permissions are held. If one is always denied, the
            // denied dialog shows; otherwise nothing happens.
            if (hasPermissions) {
                this.settingActivity.downloadUpdate();
            } else if (hasAnyPermissionDenied) {
                PermissionHelper.showPermissionDeniedDialog(settingActivity, AppUtils.getString(settingActivity.getApplicationContext(), R.string.ymj_permissions_save));
            }
        }
    }

    @Override
    public void onFailed(int i, @NonNull List<String> list) {
        // A failure report is checked again because the permissions may still be held. Held starts
        // the download; otherwise the denied dialog always shows for this request code. Other
        // codes fall through both branches untouched.
        if (PermissionHelper.hasPermissions(this.settingActivity, list) && i == settingActivity.permissionRequestCode) {
            this.settingActivity.downloadUpdate();
        } else if (i == settingActivity.permissionRequestCode) {
            PermissionHelper.showPermissionDeniedDialog(settingActivity, AppUtils.getString(settingActivity.getApplicationContext(), R.string.ymj_permissions_save));
        }
    }
}
