/*
 * Click handler that asks for write and read external storage under UPDATE_STORAGE_REQUEST_CODE
 * and routes the answer to the activity's permissionListener, where the update download is
 * decided.
 */
package cn.garnetor.richcat.mvp;

import android.Manifest;
import android.view.View;

import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

class StoragePermissionClickListener implements View.OnClickListener {
    final MainActivity activity;

    StoragePermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.requestPermissions(activity.getApplicationContext(),
                MainActivity.UPDATE_STORAGE_REQUEST_CODE,
                activity.permissionListener, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
