/*
 * Click handler that only dismisses the given CustomPicDialog; onClick never reads the stored
 * builder.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CustomPicDialog.Builder builder;
    final CustomPicDialog dialog;

    DismissClickListener(CustomPicDialog.Builder builder, CustomPicDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
