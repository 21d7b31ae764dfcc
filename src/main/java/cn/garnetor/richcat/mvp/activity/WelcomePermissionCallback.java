/*
 * Decides what the welcome screen does after its startup permission request. Whenever the
 * permissions are held, on success or failure, the splash flow starts. On failure otherwise, and
 * on success when PermissionHelper reports a permission as denied, an exit dialog with the
 * ymj_permissions_base text appears. Any remaining success case replaces the current alertDialog
 * with a PermissionRationaleDialog. Its quit button exits the app, and its continue button asks
 * the activity to request permissions again.
 */
package cn.garnetor.richcat.mvp.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;
import cn.garnetor.richcat.mvp.widget.dialog.PermissionRationaleDialog;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class WelcomePermissionCallback implements PermissionListener {
    final WelcomeActivity welcomeActivity;

    WelcomePermissionCallback(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onFailed(int i, @NonNull List<String> list) {
        // The splash flow starts only when the permissions are held; otherwise the exit dialog is
        // shown.
        if (PermissionHelper.hasPermissions(this.welcomeActivity.mContext, list)) {
            this.welcomeActivity.startSplashFlow();
        } else {
            PermissionHelper.showExitDialog(this.welcomeActivity.mContext, AppUtils.getString(this.welcomeActivity.mContext, R.string.ymj_permissions_base));
        }
    }

    @Override
    public void onSucceed(int i, @NonNull List<String> list) {
        // The request code is not checked here, so every result is treated as the startup request.
        boolean hasAnyPermissionDenied = PermissionHelper.hasAnyPermissionDenied(this.welcomeActivity.mContext, list);
        boolean hasPermissions = PermissionHelper.hasPermissions(this.welcomeActivity.mContext, list);
        if (hasPermissions) {
            this.welcomeActivity.startSplashFlow();
        } else if (hasAnyPermissionDenied) {
            PermissionHelper.showExitDialog(this.welcomeActivity.mContext, AppUtils.getString(this.welcomeActivity.mContext, R.string.ymj_permissions_base));
        } else {
            // Dismissing the earlier dialog first keeps dialogs from stacking when continue leads
            // back into this branch.
            if (this.welcomeActivity.alertDialog != null) {
                this.welcomeActivity.alertDialog.dismiss();
            }
            // The dialog and the AlertDialog returned by show() are both kept on the activity, so
            // the next pass can dismiss it.
            this.welcomeActivity.permissionHintDialog = new PermissionRationaleDialog(this.welcomeActivity.mContext);
            this.welcomeActivity.permissionHintDialog.setTitle(AppUtils.getString(this.welcomeActivity.mContext, R.string.permission_point_out));
            this.welcomeActivity.permissionHintDialog.setNegativeButtonText(AppUtils.getString(this.welcomeActivity.mContext, R.string.permission_point_quit), new PermissionQuitClickListener(this));
            this.welcomeActivity.permissionHintDialog.setPositiveButtonText(AppUtils.getString(this.welcomeActivity.mContext, R.string.permission_point_continue), new PermissionContinueClickListener(this));
            this.welcomeActivity.alertDialog = this.welcomeActivity.permissionHintDialog.show();
            // Buttons exist only after show().
            this.welcomeActivity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            this.welcomeActivity.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        }
    }
}
