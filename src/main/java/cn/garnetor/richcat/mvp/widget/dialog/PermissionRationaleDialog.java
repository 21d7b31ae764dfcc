/*
 * Shows a non-cancelable AlertDialog that starts with a default permission-rationale title and
 * message. Callers replace the text and add buttons through chained setters, then call show. All
 * settings live in one AlertDialog.Builder made in the constructor, so they accumulate across
 * calls, including after show.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import cn.garnetor.richcat.R;

/**
 * Chainable wrapper around AlertDialog.Builder; each setter overwrites the earlier value of the
 * same element.
 */
public class PermissionRationaleDialog {
    private AlertDialog.Builder mBuilder;

    public PermissionRationaleDialog(@NonNull Context context) {
        // mBuilder is always null while the constructor runs, so this block always executes.
        if (mBuilder == null) {
            // Non-cancelable, so back and outside taps do nothing; without a button the user
            // cannot close the dialog.
            mBuilder = new AlertDialog.Builder(context).setCancelable(false)
                    .setTitle(R.string.permission_title_permission_rationale)
                    .setMessage(R.string.permission_message_permission_rationale);
        }
    }

    @NonNull
    public PermissionRationaleDialog setMessage(@StringRes int msg) {
        // Replaces the default rationale message set in the constructor.
        mBuilder.setMessage(msg);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setMessage(@NonNull String msg) {
        mBuilder.setMessage(msg);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setNegativeButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
        // A null listener still adds the button. AlertDialog dismisses the dialog after any button
        // press, so a null listener gives a plain close button.
        mBuilder.setNegativeButton(textRes, listener);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setNegativeButtonText(@NonNull String text, @Nullable DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setPositiveButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
        // A positive button likewise dismisses the dialog after its listener runs. Setting one of
        // each gives the user two ways to leave the non-cancelable dialog.
        mBuilder.setPositiveButton(textRes, listener);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setPositiveButtonText(@NonNull String text, @Nullable DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setTitle(@StringRes int title) {
        mBuilder.setTitle(title);
        return this;
    }

    @NonNull
    public PermissionRationaleDialog setTitle(@NonNull String title) {
        mBuilder.setTitle(title);
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the current builder state.
     */
    public AlertDialog show() {
        // The returned AlertDialog is the handle for dismissing it from code.
        return mBuilder.show();
    }
}
