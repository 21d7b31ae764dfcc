/*
 * Dialog button handler that closes the main activity's info dialog, if one exists, and then exits
 * the whole app through AppUtils.exitApp.
 */
package cn.garnetor.richcat.mvp;

import android.content.DialogInterface;

import cn.garnetor.richcat.app.utils.AppUtils;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.infoDialog != null) {
            activity.infoDialog.dismiss();
        }
        AppUtils.exitApp();
    }
}
