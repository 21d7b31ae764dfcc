/*
 * Turns load-more on when the item count differs from one past the last fully visible position.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.support.v7.widget.LinearLayoutManager;

class LinearAutoLoadRunnable implements Runnable {
    final BaseQuickAdapter adapter;
    final LinearLayoutManager layoutManager;

    LinearAutoLoadRunnable(BaseQuickAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        // With 20 items and position 19 fully visible, 19 + 1 equals 20, so load-more is left
        // unchanged.
        if (this.layoutManager.findLastCompletelyVisibleItemPosition() + 1 != this.adapter.getItemCount()) {
            this.adapter.setEnableLoadMore(true);
        }
    }
}
