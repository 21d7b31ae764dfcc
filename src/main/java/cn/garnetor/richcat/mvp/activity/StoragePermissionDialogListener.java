package cn.garnetor.richcat.mvp.activity;

import android.Manifest;
import android.content.DialogInterface;

import cn.garnetor.richcat.mvp.common.util.PermissionUtil2;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final ShareActivityPermissionListener activity;

    StoragePermissionDialogListener(ShareActivityPermissionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionUtil2.requestPermissions(activity.shareActivity.mContext,
                516,
                activity.shareActivity.permissionCallback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
