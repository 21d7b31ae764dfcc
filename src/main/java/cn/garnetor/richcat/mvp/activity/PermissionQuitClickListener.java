/*
 * Handles the quit button of the welcome screen's permission hint dialog by exiting the whole app
 * through AppUtils; neither the stored callback nor the button index is used.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

import cn.garnetor.richcat.app.utils.AppUtils;

class PermissionQuitClickListener implements DialogInterface.OnClickListener {
    final WelcomePermissionCallback permissionCallback;

    PermissionQuitClickListener(WelcomePermissionCallback welcomePermissionCallback) {
        this.permissionCallback = welcomePermissionCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.exitApp();
    }
}
