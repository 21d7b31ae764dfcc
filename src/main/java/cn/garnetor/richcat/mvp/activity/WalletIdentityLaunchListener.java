/*
 * Dialog button handler that first opens IdentityActivity from the wallet screen and then closes
 * editInfoDialog if there is one.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class WalletIdentityLaunchListener implements DialogInterface.OnClickListener {
    final WalletActivity walletActivity;

    WalletIdentityLaunchListener(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IdentityActivity.launchActivity(walletActivity);
        // A null editInfoDialog skips only the dismiss; the launch above has already happened.
        if (walletActivity.editInfoDialog != null) {
            walletActivity.editInfoDialog.dismiss();
        }
    }
}
