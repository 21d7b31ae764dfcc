package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class IdentityLaunchListener implements DialogInterface.OnClickListener {
    final WalletActivity walletActivity;

    IdentityLaunchListener(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IdentityActivity.launchActivity(walletActivity);
        if (walletActivity.editInfoDialog != null) {
            walletActivity.editInfoDialog.dismiss();
        }
    }
}
