/*
 * Dialog button handler that dismisses ProfitFragment's shareDialog, reading the field at click
 * time, so it acts on whichever dialog is assigned then.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.DialogInterface;

class ProfitShareDialogDismissListener implements DialogInterface.OnClickListener {
    final ProfitFragment fragment;

    ProfitShareDialogDismissListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The null check covers a button press when no shareDialog has been assigned.
        if (fragment.shareDialog != null) {
            fragment.shareDialog.dismiss();
        }
    }
}
