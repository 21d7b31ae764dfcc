package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class LoadRetryClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;

    LoadRetryClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Acts only when loading failed. It resets the status to the default and redraws the item
        // after all headers, data and footers.
        if (this.adapter.mLoadMoreView.getLoadMoreStatus() == BaseQuickAdapter.LoadMoreView.STATUS_FAIL) {
            this.adapter.mLoadMoreView.setLoadMoreStatus(BaseQuickAdapter.LoadMoreView.STATUS_DEFAULT);
            // For example, 1 header, 20 items and 0 footers gives position 21.
            this.adapter.notifyItemChanged(this.adapter.getHeaderLayoutCount() + this.adapter.mData.size() + this.adapter.getFooterLayoutCount());
        }
    }
}
