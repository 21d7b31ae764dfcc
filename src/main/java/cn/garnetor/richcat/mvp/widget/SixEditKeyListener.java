/*
 * Catches the delete key on key-down for a SixEdittext and passes it to the owner's
 * deleteLastChar, consuming that event; every other key passes through unconsumed.
 */
package cn.garnetor.richcat.mvp.widget;

import android.view.KeyEvent;
import android.view.View;

class SixEditKeyListener implements View.OnKeyListener {


    SixEditKeyListener(SixEdittext edittext) {
        super();
        this.owner = edittext;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            this.owner.deleteLastChar();
            return true;
        }
        return false;
    }


    final SixEdittext owner;
}
