package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
    final CustomPicDialog.Builder builder;
    final CustomPicDialog dialog;

    PositiveButtonClickListener(CustomPicDialog.Builder builder, CustomPicDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    /**
     * Passes DialogInterface.BUTTON_POSITIVE and does not dismiss, so positiveListener must
     * be set and must close the dialog itself.
     */
    public void onClick(View view) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
