package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.content.DialogInterface;

import cn.garnetor.richcat.mvp.common.util.PermissionUtil2;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final StoragePermissionHandler activity;

    StoragePermissionDialogListener(StoragePermissionHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionUtil2.requestPermissions(activity.activity.mContext,
                516,
                activity.activity.permissionRequest,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
