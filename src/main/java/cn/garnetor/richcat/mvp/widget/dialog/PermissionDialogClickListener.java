/*
 * Maps the button presses of PermissionDeniedDialog onto its SettingService. The negative button
 * calls cancel and the positive button calls execute.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final PermissionDeniedDialog dialog;

    PermissionDialogClickListener(PermissionDeniedDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // Neutral and other values are ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                this.dialog.mRequest.cancel();
                break;
            // This is the last case, so leaving out a break has no effect.
            case DialogInterface.BUTTON_POSITIVE:
                this.dialog.mRequest.execute();
        }

    }
}
