/*
 * Click handler that passes a tap on to builder.negativeListener as a negative-button click on the
 * given CustomDialog; the builder's listener is looked up on each click.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class CustomNegativeDuplicateListener implements View.OnClickListener {

    final CustomDialog dialog;
    final CustomDialog.Builder builder;

    CustomNegativeDuplicateListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
