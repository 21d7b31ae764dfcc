/*
 * Swipe-to-refresh reloads the work fragment's task list and hides the spinner right after
 * loadTaskList returns.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class WorkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final WorkFragment fragment;

    WorkRefreshListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadTaskList();
        fragment.mRefreshLayout.setRefreshing(false);
    }
}
