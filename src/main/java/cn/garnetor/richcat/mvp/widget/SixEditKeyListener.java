package cn.garnetor.richcat.mvp.widget;

import android.view.KeyEvent;
import android.view.View;

class SixEditKeyListener implements View.OnKeyListener {


    SixEditKeyListener(SixEdittext edittext) {
        super();
        this.owner = edittext;
    }

    /**
     * Handles key-down only, so one press deletes one character. Returning true stops the EditText
     * from processing the key.
     */
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        // 67 is KEYCODE_DEL, 0 is ACTION_DOWN
        if ((paramInt == 67) && (paramKeyEvent.getAction() == 0)) {
            this.owner.deleteLastChar();
            return true;
        }
        return false;
    }


    final SixEdittext owner;
}
