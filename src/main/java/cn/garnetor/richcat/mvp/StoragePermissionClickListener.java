package cn.garnetor.richcat.mvp;

import android.Manifest;
import android.view.View;

import cn.garnetor.richcat.mvp.common.util.PermissionUtil2;

class StoragePermissionClickListener implements View.OnClickListener {
    final MainActivity activity;

    StoragePermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionUtil2.requestPermissions(activity.getApplicationContext(),
                515,
                activity.permissionListener, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
