/*
 * Opens this app's system details settings page through the permission library's Target. It starts
 * the page for a result with the stored request code, so the caller's activity-result callback can
 * recognise the return; cancel does nothing.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

public class PermissionSettingsAction implements com.yanzhenjie.permission.SettingService {

    private com.yanzhenjie.permission.target.Target target;
    private int requestCode;

    PermissionSettingsAction(@NonNull com.yanzhenjie.permission.target.Target target, int requestCode) {
        this.target = target;
        this.requestCode = requestCode;
    }


    @Override
    public void execute() {
        Context context = target.getContext();
        Intent packageIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI carrying this app's package name selects this app's details
        // page.
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        packageIntent.setData(packageUri);
        target.startActivityForResult(packageIntent, requestCode);
    }

    @Override
    public void cancel() {
    }
}
