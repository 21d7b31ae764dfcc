package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class LoadRetryClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;

    LoadRetryClickListener(BaseQuickAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the status is 3. It resets the status to 1 and redraws the item after all
        // headers, data and footers.
        if (this.adapter.mLoadMoreView.getLoadMoreStatus() == 3) {
            this.adapter.mLoadMoreView.setLoadMoreStatus(1);
            // For example, 1 header, 20 items and 0 footers gives position 21.
            this.adapter.notifyItemChanged(this.adapter.getHeaderLayoutCount() + this.adapter.mData.size() + this.adapter.getFooterLayoutCount());
        }
    }
}
