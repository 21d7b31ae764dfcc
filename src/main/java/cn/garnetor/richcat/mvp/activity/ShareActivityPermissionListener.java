/*
 * Decides what follows a permission request for ShareActivity; the request code is not checked.
 * Both callbacks check the grant state again and share with type Type_WXSceneTimeline when the
 * permissions are held. Otherwise onFailed shows the denied dialog, while onSucceed shows either
 * that dialog or a rationale dialog whose buttons use listeners that hold this object.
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

class ShareActivityPermissionListener implements PermissionListener{

    final ShareActivity shareActivity;

    ShareActivityPermissionListener (ShareActivity activity){
        shareActivity = activity;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> permissions) {
        // Sharing runs when the permission is held. The denied dialog shows when it is always
        // denied. Otherwise the tip dialog shows.
        boolean allow = PermissionHelper.hasPermissions(shareActivity.mContext, permissions);
        boolean deny = PermissionHelper.hasAnyPermissionDenied(shareActivity.mContext,permissions);
        if (allow){
            shareActivity.share(ShareActivity.SHARE_TYPE.Type_WXSceneTimeline);
        } else if (deny){
            // 在这里实现用户的不再询问, 自己的逻辑
            PermissionHelper.showPermissionDeniedDialog(shareActivity.mContext,AppUtils.getString(shareActivity.mContext, R.string.ymj_permissions_save));
        } else {
            // A dialog still open from an earlier call is dismissed before the new one takes its
            // place in alertDialog.
            if (shareActivity.alertDialog != null){
                shareActivity.alertDialog.dismiss();
            }
            shareActivity.permissionTipDialog = new PermissionRationaleDialog(shareActivity.mContext);
            shareActivity.permissionTipDialog.setTitle(AppUtils.getString(shareActivity.mContext, R.string.permission_point_out));
            // Both button listeners hold this object, so their handlers reach the activity through
            // shareActivity.
            shareActivity.permissionTipDialog.setNegativeButtonText(AppUtils.getString(shareActivity.mContext, R.string.permission_point_cancel), new SharePermissionCancelListener(this));
            shareActivity.permissionTipDialog.setPositiveButtonText(AppUtils.getString(shareActivity.mContext, R.string.permission_point_continue), new StoragePermissionDialogListener(this));
            // The shown dialog is kept in alertDialog so a later call can dismiss it. The buttons
            // are recoloured only after show, because AlertDialog.getButton returns null before
            // the dialog is shown.
            shareActivity.alertDialog = shareActivity.permissionTipDialog.show();
            shareActivity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            shareActivity.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> permissions) {
        boolean allow = PermissionHelper.hasPermissions(shareActivity.mContext, permissions);
        if (allow){
            shareActivity.share(ShareActivity.SHARE_TYPE.Type_WXSceneTimeline);
        } else {
            // Uses the ymj_permissions_base text, where onSucceed uses ymj_permissions_save.
            PermissionHelper.showPermissionDeniedDialog(shareActivity.mContext, AppUtils.getString(shareActivity.mContext, R.string.ymj_permissions_base));
        }
    }
}
