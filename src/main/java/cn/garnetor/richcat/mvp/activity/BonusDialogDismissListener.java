/*
 * Dismisses the bonus activity's dialog when one of its buttons is pressed, doing nothing if
 * mDialog is null; the button index is not looked at.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class BonusDialogDismissListener implements DialogInterface.OnClickListener {
    final BonusActivity bonusActivity;

    BonusDialogDismissListener(BonusActivity bonusActivity) {
        this.bonusActivity = bonusActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.bonusActivity.mDialog != null) {
            this.bonusActivity.mDialog.dismiss();
        }
    }
}
