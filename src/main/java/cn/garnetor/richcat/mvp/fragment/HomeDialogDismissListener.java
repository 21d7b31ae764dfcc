/*
 * Dialog button listener that closes the home fragment's profit dialog when any of its buttons is
 * pressed.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    HomeDialogDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The check skips the dismiss when no profit dialog has been assigned.
        if (fragment.profitDialog != null) {
            fragment.profitDialog.dismiss();
        }
    }
}
