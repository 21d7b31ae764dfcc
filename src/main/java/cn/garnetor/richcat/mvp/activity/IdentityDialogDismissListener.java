/*
 * Dialog button handler that dismisses the activity's current profitDialog, not necessarily the
 * dialog passed in, and does nothing when none is stored.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class IdentityDialogDismissListener implements DialogInterface.OnClickListener {
  final IdentityActivity activity;

  IdentityDialogDismissListener(IdentityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.profitDialog != null) {
      activity.profitDialog.dismiss();
    }
  }
}
