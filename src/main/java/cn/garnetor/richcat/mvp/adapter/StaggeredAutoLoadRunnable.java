package cn.garnetor.richcat.mvp.adapter;

import android.support.v7.widget.StaggeredGridLayoutManager;

class StaggeredAutoLoadRunnable implements Runnable {
    final BaseQuickAdapter adapter;
    final StaggeredGridLayoutManager layoutManager;

    StaggeredAutoLoadRunnable(BaseQuickAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        // One slot per span, each filled with that span's last completely visible position.
        int[] positions = new int[this.layoutManager.getSpanCount()];
        this.layoutManager.findLastCompletelyVisibleItemPositions(positions);
        // Like the linear case, but it takes the biggest of the span positions as the
        // last visible item.
        if (BaseQuickAdapter.getTheBiggestNumber(positions) + 1 != this.adapter.getItemCount()) {
            this.adapter.setEnableLoadMore(true);
        }
    }
}
