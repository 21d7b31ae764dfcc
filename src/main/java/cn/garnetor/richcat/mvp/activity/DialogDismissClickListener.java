package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final ShareActivityPermissionListener activity;

    DialogDismissClickListener(ShareActivityPermissionListener activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
