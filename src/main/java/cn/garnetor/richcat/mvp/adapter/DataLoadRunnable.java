/*
 * Calls onLoadMore on the adapter's load-more listener when run, so that request can be posted for
 * later.
 */
package cn.garnetor.richcat.mvp.adapter;

class DataLoadRunnable implements Runnable {
    final BaseQuickAdapter adapter;

    DataLoadRunnable(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.mRequestLoadMoreListener.onLoadMore();
    }
}
