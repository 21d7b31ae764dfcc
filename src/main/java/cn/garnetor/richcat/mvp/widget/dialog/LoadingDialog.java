/*
 * Keeps one app-wide loading dialog through a lazily created singleton that holds the current
 * AlertDialog, its image view and its rotation animation. showLoading closes any previous dialog,
 * builds a new one from the given context and text, and starts the rotation. dismissLoading stops
 * the rotation and closes the dialog. The fields outlive each dialog, so the last dialog, and the
 * context it was built from, stay referenced until the next showLoading.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.R;

public class LoadingDialog {
    public static LoadingDialog mInstance;
    private android.app.AlertDialog dialog;
    private ImageView loadingImage;
    private Animation rotateAnimation;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        // The second null check inside the lock stops two threads that both passed the outer check
        // from each creating an instance.
        if (mInstance == null) {
            synchronized (LoadingDialog.class) {
                if (mInstance == null) {
                    mInstance = new LoadingDialog();
                }
            }
        }
        return mInstance;
    }

    public void dismissLoading() {
        // Before any showLoading, dialog is null and this does nothing. The field is not cleared
        // afterwards, so isLoadingShowing later relies on isShowing returning false.
        if (dialog != null) {
            stopLoadingAnimation();
            dialog.dismiss();
        }
    }

    public boolean isLoadingShowing() {
        try {
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public void startLoadingAnimation() {
        if (rotateAnimation != null && loadingImage != null) {
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    public void showLoading(Context context, String content) {
        // An existing dialog is closed first so that only one loading dialog is open at a time.
        // Errors from dismissing an old window are printed and then ignored.
        if (dialog != null) {
            try {
                dialog.dismiss();// 隐藏
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            dialog = new android.app.AlertDialog.Builder(context, R.style.dialogStyle).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView dialog_loading_text = view.findViewById(R.id.dialog_loading_text);
            loadingImage = view.findViewById(R.id.dialog_loading_img);
            dialog_loading_text.setText(content);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The view is set only after show(), so it replaces the content the AlertDialog
            // installs when first shown.
            dialog.show();
            // The back key can cancel the dialog, but touches outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            startLoadingAnimation();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void stopLoadingAnimation() {
        if (rotateAnimation != null && loadingImage != null) {
            loadingImage.clearAnimation();
        }
    }
}
