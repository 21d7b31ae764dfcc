/*
 * Click handler for SignFragmentDilog that calls onClose on the callback when one is set, then
 * dismisses the dialog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.view.View;

class SignActionClickListener implements View.OnClickListener {
    final SignFragmentDilog fragment;
    final Dialog dialog;

    SignActionClickListener(SignFragmentDilog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.fragment.callback != null) {
            this.fragment.callback.onClose();
        }

        // Dismissal is outside the callback check, so the dialog still closes when callback is
        // null.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
