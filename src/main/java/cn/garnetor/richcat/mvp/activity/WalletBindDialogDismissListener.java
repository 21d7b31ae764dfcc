/*
 * Button handler that closes WalletActivity.bindDialog, as read at click time, whatever dialog or
 * button index the callback receives.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class WalletBindDialogDismissListener implements DialogInterface.OnClickListener {
    final WalletActivity walletActivity;

    WalletBindDialogDismissListener(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // bindDialog may be null. In that case nothing happens on this button.
        if (walletActivity.bindDialog != null) {
            walletActivity.bindDialog.dismiss();
        }
    }
}
