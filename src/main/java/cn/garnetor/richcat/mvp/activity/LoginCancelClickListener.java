/*
 * Handles the update dialog's cancel click: under a forced upgrade the whole app exits, otherwise
 * only updateDialog is cancelled.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.app.utils.AppUtils;

class LoginCancelClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginCancelClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (loginActivity.forceUpgrade) {
            AppUtils.exitApp();
            return;
        }
        loginActivity.updateDialog.cancel();
    }
}
