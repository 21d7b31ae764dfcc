/*
 * Receives the result of the storage permission request made for an app update and either starts
 * the download on MainActivity or shows a denial dialog. Neither callback trusts the fact that it
 * fired: both re-check the permissions through PermissionHelper. Only UPDATE_STORAGE_REQUEST_CODE
 * is handled, and any other request code is ignored.
 */
package cn.garnetor.richcat.mvp;

import android.support.annotation.NonNull;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class StoragePermissionCallback implements PermissionListener {
    final MainActivity activity;

    StoragePermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> perms) {
        // A success is re-checked. If not everything is granted but some permission is marked
        // denied, the user is told why storage is needed; if neither holds, nothing happens.
        boolean hasDenied = PermissionHelper.hasAnyPermissionDenied(
                activity.getApplicationContext(), perms);
        boolean granted = PermissionHelper.hasPermissions(
                activity.getApplicationContext(), perms);
        switch (requestCode) {
            case MainActivity.UPDATE_STORAGE_REQUEST_CODE:
                if (granted) {
                    activity.downloadUpdate();
                } else if (hasDenied) {
                    //提示给用户权限
                    String permissionTip = AppUtils.getString(activity.getApplicationContext(), R.string.ymj_permissions_save);
                    PermissionHelper.showPermissionDeniedDialog(
                            activity, permissionTip);
                }
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> perms) {
        // Even on failure the download proceeds when the permissions turn out to be held;
        // otherwise the denial dialog is always shown.
        boolean granted = PermissionHelper.hasPermissions(
                activity.getApplicationContext(), perms);
        switch (requestCode) {
            case MainActivity.UPDATE_STORAGE_REQUEST_CODE:
                if (granted) {
                    activity.downloadUpdate();
                } else {
                    String permissionTip = AppUtils.getString(activity.getApplicationContext(), R.string.ymj_permissions_save);
                    PermissionHelper.showPermissionDeniedDialog(
                            activity, permissionTip);
                }
                break;
        }
    }
}
