package cn.garnetor.richcat.mvp.widget;

import android.view.KeyEvent;
import android.view.View;

class FourEditKeyListener implements View.OnKeyListener {


    FourEditKeyListener(FourEdittext edittext) {
        super();
        this.owner = edittext;
    }

    /**
     * Acts on key-down only, so one press deletes once. Returning true keeps the EditText from
     * also handling the key.
     */
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        // 67 is KEYCODE_DEL, 0 is ACTION_DOWN
        if ((paramInt == 67) && (paramKeyEvent.getAction() == 0)) {
            this.owner.deleteLastChar();
            return true;
        }
        return false;
    }


    final FourEdittext owner;
}
