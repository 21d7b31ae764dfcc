/*
 * Pull-to-refresh listener that reloads the profit overview each time a refresh is triggered.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ProfitRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProfitFragment fragment;

    ProfitRefreshListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadOverview();
    }
}
