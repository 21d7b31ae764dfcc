/*
 * Wraps an AlertDialog builder to tell the user that a permission request failed. The constructor
 * sets a default title, message and two buttons, all wired to one PermissionDialogClickListener,
 * which reads mRequest to call execute or cancel on the SettingService. The setters overwrite
 * those defaults on the builder and return this for chaining. show() builds and displays the
 * dialog from the builder's state at that moment.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import cn.garnetor.richcat.R;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.SettingService;

public class PermissionDeniedDialog {
    /**
     * Field initializers run before the constructor body, so the listener exists when the buttons
     * are wired. It reads mRequest only later, on click.
     */
    private DialogInterface.OnClickListener mClickListener = new PermissionDialogClickListener(this);
    private AlertDialog.Builder mBuilder;
    /**
     * Package-private so PermissionDialogClickListener can call cancel or execute on it.
     */
    SettingService mRequest;

    public PermissionDeniedDialog(@NonNull Context context, @NonNull SettingService request) {
        // The dialog is not cancelable, so back presses and outside touches cannot close it and
        // the user must pick a button.
        this.mBuilder = AlertDialog.newBuilder(context).setCancelable(false)
                .setTitle(R.string.permission_title_permission_failed)
                .setMessage(R.string.permission_message_permission_failed)
                .setPositiveButton(R.string.permission_setting, this.mClickListener)
                .setNegativeButton(R.string.permission_cancel, this.mClickListener);
        this.mRequest = request;
    }

    @NonNull
    public PermissionDeniedDialog setMessage(@StringRes int msg) {
        this.mBuilder.setMessage(msg);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setMessage(@NonNull String msg) {
        this.mBuilder.setMessage(msg);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setNegativeButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
        // A listener passed here replaces the shared one, so this button no longer calls
        // mRequest.cancel unless the new listener does.
        this.mBuilder.setNegativeButton(textRes, listener);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setNegativeButtonText(@NonNull String text, @Nullable DialogInterface.OnClickListener listener) {
        this.mBuilder.setNegativeButton(text, listener);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setPositiveButtonRes(@StringRes int textRes) {
        // Both positive setters keep the shared listener, so the positive button still calls
        // mRequest.execute whatever its text.
        this.mBuilder.setPositiveButton(textRes, this.mClickListener);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setPositiveButtonText(@NonNull String positiveText) {
        this.mBuilder.setPositiveButton(positiveText, this.mClickListener);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setTitle(@StringRes int title) {
        this.mBuilder.setTitle(title);
        return this;
    }

    @NonNull
    public PermissionDeniedDialog setTitle(@NonNull String title) {
        this.mBuilder.setTitle(title);
        return this;
    }

    public AlertDialog show() {
        // Each call builds and shows a new dialog from the current builder.
        return this.mBuilder.show();
    }
}
