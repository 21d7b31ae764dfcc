/*
 * Dialog button handler for DECActivity that closes the activity's own mDialog field, whichever
 * button was pressed and whatever dialog the callback names.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class DECDialogDismissListener implements DialogInterface.OnClickListener {
  final DECActivity activity;

  DECDialogDismissListener(DECActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // mDialog is read at click time and may be null, in which case nothing is dismissed.
    if (activity.mDialog != null) {
      activity.mDialog.dismiss();
    }
  }
}
