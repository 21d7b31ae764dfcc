/*
 * Click handler for MainActivity's update dialog: with a forced upgrade it exits the app,
 * otherwise the activity carries on and the dialog closes.
 */
package cn.garnetor.richcat.mvp;

import android.view.View;

import cn.garnetor.richcat.app.utils.AppUtils;

class UpdateCancelClickListener implements View.OnClickListener {
    final MainActivity activity;

    UpdateCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.forceUpgrade) {
            AppUtils.exitApp();
        } else {
            // loadConfig runs before the dialog is cancelled; updateDialog must be set whenever
            // this branch runs.
            activity.loadConfig();
            activity.updateDialog.cancel();
        }
    }
}
