/*
 * Dialog button listener that flags the work fragment to select the home tab and then starts its
 * share flow.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.DialogInterface;

class WorkShareDialogListener implements DialogInterface.OnClickListener {
    final WorkFragment fragment;

    WorkShareDialogListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set before share is called, so the flag is already in place while share runs.
        fragment.shouldSelectHomeTab = true;
        fragment.share();
    }
}
