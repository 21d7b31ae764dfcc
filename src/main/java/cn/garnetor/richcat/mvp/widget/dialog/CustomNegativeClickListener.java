/*
 * Click handler that forwards a tap to the builder's negativeListener with the owning CustomDialog
 * and DialogInterface.BUTTON_NEGATIVE; the listener field is read at click time, not at
 * construction.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class CustomNegativeClickListener implements View.OnClickListener {

    final CustomDialog dialog;
    final CustomDialog.Builder builder;

    CustomNegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
