/*
 * Handles the outcome of permission request code 2222 for IdentityActivity; other request codes
 * are ignored. Both callbacks check the current grant state again. When the permissions are held,
 * a single-image selector with a camera option is started for selectPicRequestCode. When they are
 * not, each callback decides by its own rule whether to show the denied dialog.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.annotation.NonNull;

import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

class IdentityActivityPermissionListener implements PermissionListener {
    final IdentityActivity identityActivity;

    IdentityActivityPermissionListener(IdentityActivity target){
        identityActivity = target;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

        // If both checks return false, this method shows nothing. In onFailed, that case shows the
        // denied dialog.
        boolean allow = PermissionHelper.hasPermissions(identityActivity.mContext, grantPermissions);
        boolean deny = PermissionHelper.hasAnyPermissionDenied(identityActivity.mContext, grantPermissions);
        if (requestCode == 2222) {
            if (allow){
                // Started from the activity with selectPicRequestCode, so the selection comes back
                // to IdentityActivity under that code.
                MultiImageSelector.create(identityActivity.mContext)
                        .showCamera(true)
                        .single()
                        .start(identityActivity, identityActivity.selectPicRequestCode);
            } else if (deny) {
                // 在这里实现用户的不再询问, 自己的逻辑
                PermissionHelper.showPermissionDeniedDialog(identityActivity.mContext,  "相机相册和存储");
            }
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> permissions) {
        // A failure report is still checked against the real grant state, so the selector opens if
        // the permissions turn out to be held.
        boolean allow = PermissionHelper.hasPermissions(identityActivity.mContext, permissions);
        if (requestCode == 2222) {
            if (allow){
                MultiImageSelector.create(identityActivity.mContext)
                        .showCamera(true)
                        .single()
                        .start(identityActivity, identityActivity.selectPicRequestCode);
            } else {
                PermissionHelper.showPermissionDeniedDialog(identityActivity.mContext, "相机相册和存储");
            }
        }
    }
}
