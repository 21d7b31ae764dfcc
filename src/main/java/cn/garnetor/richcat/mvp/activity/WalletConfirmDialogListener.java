/*
 * Handles a wallet dialog's button click by its dialogType: type 1 shows loading and asks the
 * presenter for the Zfb auth info, type 2 does nothing, and every type then dismisses bindDialog
 * if one is set.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

import me.jessyan.art.mvp.Message;

class WalletConfirmDialogListener implements DialogInterface.OnClickListener {
    final WalletActivity walletActivity;

    final int dialogType;

    WalletConfirmDialogListener(WalletActivity walletActivity, int dialogType) {
        this.walletActivity = walletActivity;
        this.dialogType = dialogType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialogType == 2) {
        } else if (dialogType == 1) {
            walletActivity.showLoading();
            walletActivity.mPresenter.loadZfbAuthInfo(Message.obtain(walletActivity));
        }
        if (walletActivity.bindDialog != null) {
            walletActivity.bindDialog.dismiss();
        }
    }
}
