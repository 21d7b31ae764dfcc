/*
 * Dialog button handler that opens IdentityActivity from the main activity and then dismisses the
 * picture dialog if it exists; the launch comes first, so it happens even when there is no dialog.
 */
package cn.garnetor.richcat.mvp;

import android.content.DialogInterface;

import cn.garnetor.richcat.mvp.activity.IdentityActivity;

class IdentityDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    IdentityDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IdentityActivity.launchActivity(activity);
        if (activity.picDialog != null) {
            activity.picDialog.dismiss();
        }
    }
}
