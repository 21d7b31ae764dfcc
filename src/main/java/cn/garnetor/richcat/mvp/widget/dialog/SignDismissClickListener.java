/*
 * Click handler that closes the dialog of SignFragmentDilog directly, without touching the
 * fragment's callback.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.view.View;

class SignDismissClickListener implements View.OnClickListener {
    final SignFragmentDilog fragment;
    final Dialog dialog;

    SignDismissClickListener(SignFragmentDilog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Closes without calling the callback; onClose is reached only through
     * SignActionClickListener.
     */
    public void onClick(View view) {
        // With a null dialog the click does nothing.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
