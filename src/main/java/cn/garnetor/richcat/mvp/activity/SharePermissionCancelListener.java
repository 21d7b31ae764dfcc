/*
 * Closes the dialog whose button was pressed; neither the stored listener nor the button index
 * plays any part in onClick, and a null dialog is skipped.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class SharePermissionCancelListener implements DialogInterface.OnClickListener {
    final ShareActivityPermissionListener listener;

    SharePermissionCancelListener(ShareActivityPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
