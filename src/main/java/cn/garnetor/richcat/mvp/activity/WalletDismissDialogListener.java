package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

/**
 * Closes the profit dialog whichever button was pressed.
 */
class WalletDismissDialogListener implements DialogInterface.OnClickListener {
    final WalletActivity activity;

    WalletDismissDialogListener(WalletActivity walletActivity) {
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
