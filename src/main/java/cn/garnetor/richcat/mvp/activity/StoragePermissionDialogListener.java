/*
 * Dialog button handler that asks again for write external storage. It takes the context, request
 * code and permission callback from the share activity reached through the wrapped
 * ShareActivityPermissionListener, so the result arrives at that activity's permissionCallback.
 */
package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.content.DialogInterface;

import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final ShareActivityPermissionListener permissionListener;

    StoragePermissionDialogListener(ShareActivityPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionHelper.requestPermissions(permissionListener.shareActivity.mContext,
                permissionListener.shareActivity.permissionRequestCode,
                permissionListener.shareActivity.permissionCallback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
