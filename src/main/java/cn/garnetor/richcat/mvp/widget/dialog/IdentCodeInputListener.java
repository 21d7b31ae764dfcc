/*
 * Listens to the FourEdittext. When all input is entered, it passes the text to the IdentCodeDilog
 * callback and closes the dialog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;

import cn.garnetor.richcat.mvp.widget.FourEdittext;

class IdentCodeInputListener implements FourEdittext.InputCompleteListener {
    final IdentCodeDilog fragment;
    final Dialog dialog;

    IdentCodeInputListener(IdentCodeDilog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onInputComplete() {
        if (this.fragment.callback != null) {
            // The content is read from codeInput before dismissal, while the view still holds what
            // the user typed.
            this.fragment.callback.onCodeEntered(this.fragment.codeInput.getEditContent());
        }

        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    /**
     * Individual character changes and deletions are ignored. Only full completion has an effect.
     */
    public void onInputChanged(boolean isDel) {
    }
}
