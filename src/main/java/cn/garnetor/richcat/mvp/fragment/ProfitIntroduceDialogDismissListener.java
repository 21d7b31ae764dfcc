/*
 * Holds the fragment rather than a dialog, so introduceDialog is read when the button is pressed.
 * A dialog assigned after construction is therefore still the one dismissed.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.DialogInterface;

/**
 * This closes introduceDialog, not shareDialog. A press with no dialog assigned does nothing.
 */
class ProfitIntroduceDialogDismissListener implements DialogInterface.OnClickListener {
    final ProfitFragment fragment;

    ProfitIntroduceDialogDismissListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.introduceDialog != null) {
            fragment.introduceDialog.dismiss();
        }
    }
}
