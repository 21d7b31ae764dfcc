/*
 * Button handler tied to one WalletActivity; it acts on the activity's profitDialog field as read
 * at click time, never on the dialog argument.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

/**
 * Closes the profit dialog whichever button was pressed.
 */
class WalletProfitDialogDismissListener implements DialogInterface.OnClickListener {
    final WalletActivity activity;

    WalletProfitDialogDismissListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog may never have been created.
        if (activity.profitDialog != null) {
            activity.profitDialog.dismiss();
        }

    }

}
