/*
 * Click handler for DoubleFragmentDilog that first reports onClose to the fragment's callback and
 * then dismisses the given dialog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.view.View;

class ActionDismissClickListener implements View.OnClickListener {
    final DoubleFragmentDilog fragment;
    final Dialog dialog;

    ActionDismissClickListener(DoubleFragmentDilog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Dismissal sits inside this callback check, so when callback is null a click leaves the
        // dialog open and does nothing.
        if (this.fragment.callback != null) {
            this.fragment.callback.onClose();
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }

    }
}
