/*
 * Dialog button handler that only dismisses the main activity's profit dialog; the null check
 * makes a click harmless when that dialog was never created.
 */
package cn.garnetor.richcat.mvp;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.profitDialog != null) {
            activity.profitDialog.dismiss();
        }
    }
}
