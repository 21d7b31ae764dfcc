package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final cn.garnetor.richcat.mvp.widget.dialog.PermissionDeniedDialog dialog;

    PermissionDialogClickListener(cn.garnetor.richcat.mvp.widget.dialog.PermissionDeniedDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; neutral and other
        // values are ignored.
        switch (which) {
            case -2:
                this.dialog.mRequest.cancel();
                break;
            case -1:
                this.dialog.mRequest.execute();
        }

    }
}
