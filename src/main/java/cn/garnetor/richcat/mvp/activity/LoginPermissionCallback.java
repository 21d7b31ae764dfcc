package cn.garnetor.richcat.mvp.activity;

import android.support.annotation.NonNull;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.common.util.PermissionHelper;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Only LoginActivity.loginRequestCode is acted on. Results for any other code are ignored.
 */
class LoginPermissionCallback implements PermissionListener {
    final LoginActivity loginActivity;

    LoginPermissionCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> sPermissionList) {
        // downloadUpdate runs when the permissions are held. Otherwise the denied dialog shows
        // only if one of them is always denied.
        boolean granted = PermissionHelper.hasPermissions(loginActivity.getApplicationContext(), sPermissionList);
        boolean has_denied = PermissionHelper.hasAnyPermissionDenied(loginActivity.getApplicationContext(), sPermissionList);
        if (requestCode == loginActivity.loginRequestCode) {
            if (granted) {
                loginActivity.downloadUpdate();
            } else {
                if (has_denied) {
                    PermissionHelper.showPermissionDeniedDialog(loginActivity, AppUtils.getString(loginActivity.getApplicationContext(), R.string.ymj_permissions_save));
                }
            }
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> sPermissionList) {
        // Same first test as onSucceed. When it fails, the denied dialog shows with no second check.
        boolean granted = PermissionHelper.hasPermissions(loginActivity.getApplicationContext(), sPermissionList);
        if (requestCode == loginActivity.loginRequestCode) {
            if (granted) {
                loginActivity.downloadUpdate();
            } else {
                PermissionHelper.showPermissionDeniedDialog(loginActivity, AppUtils.getString(loginActivity.getApplicationContext(), R.string.ymj_permissions_save));
            }
        }
    }
}
