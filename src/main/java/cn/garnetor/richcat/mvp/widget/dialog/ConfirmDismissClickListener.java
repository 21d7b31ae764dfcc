/*
 * Click handler for DoubleFragmentDilog that reports onReward to the fragment's callback and then
 * dismisses the given dialog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener {
    final DoubleFragmentDilog fragment;
    final Dialog dialog;

    ConfirmDismissClickListener(DoubleFragmentDilog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.fragment.callback != null) {
            this.fragment.callback.onReward();
        }

        // This dismissal runs whether or not a callback is set, and always after onReward has been
        // called.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
