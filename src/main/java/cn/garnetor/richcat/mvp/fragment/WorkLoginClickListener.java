/*
 * Sends the user to the login screen from a task row of the work fragment and finishes the main
 * activity, but only while the task's finish count is below its limit.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.LoginActivity;
import cn.garnetor.richcat.mvp.model.TaskModel;

class WorkLoginClickListener implements View.OnClickListener {

    private final WorkFragment fragment;
    private final TaskModel model;

    WorkLoginClickListener(WorkFragment fragment, TaskModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View view) {

        if (model.getFinish_count() < model.getLimit()) {

            LoginActivity.launchActivity(fragment.mContext);
            // The login screen is already started, so a failure while finishing the main activity
            // is only logged and the login screen stays open.
            try {
                AppUtils.killActivity(MainActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        
    }
}
