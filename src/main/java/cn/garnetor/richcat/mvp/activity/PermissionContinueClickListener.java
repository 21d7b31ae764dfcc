/*
 * Handles the continue button of the welcome screen's permission hint dialog by asking the welcome
 * activity, reached through the callback that built the dialog, to request permissions again.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class PermissionContinueClickListener implements DialogInterface.OnClickListener {
    final WelcomePermissionCallback permissionCallback;

    PermissionContinueClickListener(WelcomePermissionCallback welcomePermissionCallback) {
        this.permissionCallback = welcomePermissionCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.permissionCallback.welcomeActivity.requestPermissions();
    }
}
