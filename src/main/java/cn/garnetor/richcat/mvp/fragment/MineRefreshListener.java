/*
 * Turns every pull-to-refresh gesture into a call to requestUserData on the given mine fragment.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MineFragment mineFragment;

    MineRefreshListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onRefresh() {
        mineFragment.requestUserData();
    }
}
