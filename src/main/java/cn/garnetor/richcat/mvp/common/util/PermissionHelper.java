/*
 * Permission helpers built on two libraries. AndPermission is used for checks, the rationale and
 * the settings-prompt dialogs, and RxPermissions for the missing-permission request path.
 * requestMissingPermissions drops permissions that are already granted and calls back at once if
 * none remain. Otherwise it requests the rest and reports through PermissionSubscriber, which
 * calls back only when every result is a grant.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.widget.dialog.PermissionDeniedDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.target.AppActivityTarget;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.PermissionUtil.RequestPermission;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PermissionHelper {

    public static final String TAG = "Permission";
    /**
     * A single request code used by both denial dialogs and passed into the settings action.
     */
    private static final int REQUEST_CODE = 300;

    /**
     * 未获取权限提示弹窗
     */
    public static void showPermissionDeniedDialog(Context context, String perName) {
        // The context is cast to Activity, so both dialog methods throw ClassCastException when
        // given a non-Activity context.
        AlertDialog perDialog = newDialogRequest((Activity) context, REQUEST_CODE)
                .setTitle(AppUtils.getString(context, R.string.ymj_permissions_failure))
                .setMessage(String.format(AppUtils.getString(context, R.string.ymj_permissions_reson), perName))
                .setPositiveButtonText(AppUtils.getString(context, R.string.ymj_permissions_set))
                .show();

        // The buttons are taken from the dialog returned by show() and recolored after it is
        // displayed.
        Button positiveButton = perDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.BLUE);

        Button negativeButton = perDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.BLUE);
    }

    /**
     * 未获取权限提示弹窗2
     */
    public static void showExitDialog(Context context, String perName) {
        // Kept as the PermissionDeniedDialog builder instead of being shown at once, so the exit
        // button can be added before show().
        PermissionDeniedDialog perDialog = newDialogRequest((Activity) context, REQUEST_CODE)
                .setTitle(AppUtils.getString(context, R.string.ymj_permissions_failure))
                .setMessage(String.format(AppUtils.getString(context, R.string.ymj_permissions_reson), perName))
                .setPositiveButtonText(AppUtils.getString(context, R.string.ymj_permissions_set));
        perDialog.setNegativeButtonText("退出", new ExitClickListener());
        AlertDialog dialog = perDialog.show();
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.BLUE);

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.BLUE);
    }

    public static PermissionDeniedDialog newDialogRequest(Activity activity, int requestCode) {
        // Each call builds a fresh dialog and a PermissionSettingsAction bound to this activity
        // and requestCode.
        return new PermissionDeniedDialog(activity, new PermissionSettingsAction(new AppActivityTarget(activity), requestCode));
    }

    public static void requestPermissions(Context context, int requestCode,
                                          PermissionListener listener, String... permission) {
        // Results go to listener under requestCode, and PermissionResumeListener is installed as
        // the rationale handler for every request.
        AndPermission.with(context).requestCode(requestCode).permission(permission).callback(listener)
                .rationale(new PermissionResumeListener()).start();

    }

    /**
     * 是否拥有权限
     */
    public static boolean hasPermissions(Context context, List<String> permission) {
        if (AndPermission.hasPermission(context, permission)) {
            return true;
        }
        return false;
    }

    /**
     * 是否总是拒绝权限
     */
    public static boolean hasAnyPermissionDenied(Context context, List<String> permission) {
        if (AndPermission.hasAlwaysDeniedPermission(context, permission)) {
            return true;
        }
        return false;
    }

    public static void requestDefaultPermissions(final RequestPermission callback,
                                                 RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        // Only the defaults still missing are requested, and the callback fires only when every
        // requested one ends up granted.
        PermissionHelper.requestMissingPermissions(callback, rxPermissions, errorHandler,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestMissingPermissions(final RequestPermission callback, RxPermissions rxPermissions,
                                                 RxErrorHandler errorHandler, String... permissions) {
        // Null or empty input returns without ever calling the callback, so a caller waiting for
        // success gets no reply.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                permissionList.add(permission);
            }
        }

        if (permissionList.isEmpty()) {
            // Runs synchronously on the calling thread when nothing is missing, before any prompt
            // appears.
            callback.onRequestPermissionSuccess();
        } else {
            // buffer uses the full input count, not the missing count. Example: with both defaults
            // and storage already granted, one permission is requested and buffer(2) holds one
            // result. RxJava emits that partial list only when the upstream completes.
            rxPermissions.requestEach(permissionList.toArray(new String[permissionList.size()]))
                    .buffer(permissions.length)
                    .subscribe(new PermissionSubscriber(errorHandler, callback));
        }
    }

}
