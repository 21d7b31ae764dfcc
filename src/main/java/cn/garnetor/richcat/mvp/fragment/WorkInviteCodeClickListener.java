/*
 * Opens the invite code screen from the work fragment's task list, but only while the task still
 * has completions left.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import cn.garnetor.richcat.mvp.activity.InviteCodeActivity;
import cn.garnetor.richcat.mvp.model.TaskModel;

class WorkInviteCodeClickListener implements View.OnClickListener {

    private final WorkFragment fragment;
    private final TaskModel model;

    WorkInviteCodeClickListener(WorkFragment fragment, TaskModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // With finish_count 1 and limit 1 the check fails and the click does nothing; any count
        // below the limit opens the screen.
        if (model.getFinish_count() < model.getLimit()) {
            InviteCodeActivity.launchActivity(fragment.mContext, fragment, 0x1237);
        }
    }
}
