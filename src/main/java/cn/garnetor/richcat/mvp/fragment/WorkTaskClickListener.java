/*
 * Sends the user to tab 0 of the host MainActivity when a task still has runs left, raising the
 * shared HomeFragment.needLuckyOpen flag first.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;

import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.model.TaskModel;

class WorkTaskClickListener implements View.OnClickListener {
    final WorkFragment fragment;
    final TaskModel task;

    WorkTaskClickListener(WorkFragment fragment, TaskModel task) {
         this.fragment = fragment;
         this.task = task;
    }

    @Override
    public void onClick(View view) {
        // A task at or over its limit, e.g. finish_count 3 with limit 3, ignores the click.
        if (task.getFinish_count() < task.getLimit()) {
            HomeFragment.needLuckyOpen = true;
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.selectTab(0);
        }
    }
}
