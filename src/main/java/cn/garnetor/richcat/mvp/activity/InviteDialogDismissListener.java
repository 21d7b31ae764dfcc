/*
 * Closes InviteActivity.mDialog on a button press; the dialog and button passed to onClick are
 * ignored, and a null mDialog makes the press do nothing.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;

/**
 * 弹框确定按钮监听器，关闭弹框
 */

class InviteDialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * 宿主
     */
    final InviteActivity inviteActivity;

    /**
     * 构造
     */
    InviteDialogDismissListener(InviteActivity inviteActivity) {
        this.inviteActivity = inviteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (inviteActivity.mDialog != null) {
            inviteActivity.mDialog.dismiss();
        }
    }
}
