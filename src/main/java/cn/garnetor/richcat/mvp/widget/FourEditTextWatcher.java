/*
 * Moves each batch of typed text from the owner's visible edit field into its inputBuffer, up to
 * four characters. It then clears the field and copies count and content onto the owner. At
 * exactly four characters it fires the completion listener, and it writes each buffered character
 * into its own item view.
 */
package cn.garnetor.richcat.mvp.widget;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garnetor.richcat.R;

class FourEditTextWatcher implements TextWatcher {


    FourEditTextWatcher(FourEdittext edittext) {
        super();
        this.owner = edittext;
    }

    public void afterTextChanged(Editable s) {
        // Empty text is ignored, which includes the callback that setText("") below triggers.
        if (!s.toString().equals("")) {
            // buffer already holds 4 chars: discard the new input
            if (owner.inputBuffer.length() > 3) {
                this.owner.editText.setText("");
                return;
            }

            // Overflowing input is cut: with two characters buffered and "123" pasted, 2 + 3 > 4,
            // so only subSequence(0, 2) = "12" is appended.
            if (this.owner.inputBuffer.length() + s.toString().length() > 4) {
                this.owner.inputBuffer.append(s.subSequence(0, 4 - this.owner.inputBuffer.length()));
            } else {
                this.owner.inputBuffer.append(s);
            }

            this.owner.editText.setText("");
            this.owner.count = this.owner.inputBuffer.length();
            this.owner.content = this.owner.inputBuffer.toString();


            if (this.owner.inputBuffer.length() == 4) {
                if (this.owner.inputCompleteListener != null)
                    this.owner.inputCompleteListener.onInputComplete();
            }

            // Every filled slot is redrawn, not just the new ones, and each gets the selected
            // background; a failure there is printed and the loop continues.
            for (int j = 0; j < this.owner.inputBuffer.length(); j++) {
                if (j < 4) {
                    this.owner.itemViews[j].setText(String.valueOf(this.owner.content.charAt(j)));
                }
                try {
                    this.owner.itemViews[j].setBackgroundResource(R.drawable.shape_ident_edit_select);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {

    }

    final FourEdittext owner;
}
