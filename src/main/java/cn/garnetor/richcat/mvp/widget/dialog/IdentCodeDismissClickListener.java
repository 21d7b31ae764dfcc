/*
 * Click handler that dismisses the dialog of IdentCodeDilog without notifying any callback.
 * onClick never uses the stored fragment.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.view.View;

class IdentCodeDismissClickListener implements View.OnClickListener {
    final IdentCodeDilog fragment;
    final Dialog dialog;

    IdentCodeDismissClickListener(IdentCodeDilog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
