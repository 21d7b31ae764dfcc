/*
 * Dialog button handler tied to one LoginActivity; the button index is ignored, so every button it
 * is set on closes profitDialog.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

/**
 * Dismisses the login screen's profitDialog rather than the dialog passed in.
 */
class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // profitDialog may be null; then nothing happens.
        if (activity.profitDialog != null) {
            activity.profitDialog.dismiss();
        }
    }
}
