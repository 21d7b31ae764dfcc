/*
 * Appends newly typed text to the owner's inputBuffer, up to eight characters. It then clears the
 * visible edit field and copies count and content back to the owner. At exactly eight characters
 * it notifies the completion listener, and it shows each buffered character in its own item view
 * without changing any background.
 */
package cn.garnetor.richcat.mvp.widget;

import android.text.Editable;
import android.text.TextWatcher;

class SixEditTextWatcher implements TextWatcher {


    SixEditTextWatcher(SixEdittext edittext) {
        super();
        this.owner = edittext;
    }

    public void afterTextChanged(Editable s) {
        // Empty text is skipped, including the echo from setText("") below.
        if (!s.toString().equals("")) {
            // buffer already holds 8 chars: discard the new input
            if (owner.inputBuffer.length() > 7) {
                this.owner.editText.setText("");


                return;
            }

            // For example, six buffered plus "abc" gives 9 > 8, so only subSequence(0, 2) = "ab"
            // is kept and the rest is dropped.
            if (this.owner.inputBuffer.length() + s.toString().length() > 8) {
                this.owner.inputBuffer.append(s.subSequence(0, 8 - this.owner.inputBuffer.length()));
            } else {
                this.owner.inputBuffer.append(s);
            }

            this.owner.editText.setText("");
            this.owner.count = this.owner.inputBuffer.length();
            this.owner.content = this.owner.inputBuffer.toString();


            if (this.owner.inputBuffer.length() == 8) {
                if (this.owner.inputCompleteListener != null)
                    this.owner.inputCompleteListener.onInputComplete();
            }



            for (int j = 0; j < this.owner.inputBuffer.length(); j++) {
                if (j < 8) {
                    this.owner.itemViews[j].setText(String.valueOf(this.owner.content.charAt(j)));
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

    final SixEdittext owner;
}
