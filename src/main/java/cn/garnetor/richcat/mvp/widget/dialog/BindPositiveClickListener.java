/*
 * Click handler that forwards a tap to the builder's positiveListener with the owning BindDialog
 * and DialogInterface.BUTTON_POSITIVE; the listener field is read at click time, not at
 * construction.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class BindPositiveClickListener implements View.OnClickListener {

    final BindDialog dialog;
    final BindDialog.Builder builder;

    BindPositiveClickListener(BindDialog.Builder builder, BindDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
