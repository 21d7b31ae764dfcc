package cn.garnetor.richcat.mvp.activity;

import android.util.Log;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.adapter.BaseQuickAdapter;

class ArithmeticLoadMoreListener implements BaseQuickAdapter.LoadMoreListener {
    final ArithmeticActivity arithmeticActivity;

    ArithmeticLoadMoreListener(ArithmeticActivity arithmeticActivity) {
        this.arithmeticActivity = arithmeticActivity;
    }

    @Override
    public void onLoadMore() {
        // Waits one second before paging. Pages load up to and including totalPages: with
        // totalPages 3, nextPage 3 still loads and nextPage 4 shows the end marker.
        this.arithmeticActivity.mRecyclerView.postDelayed(() -> {
            if (this.arithmeticActivity.nextPage <= this.arithmeticActivity.totalPages) {
                Log.e("cat", "请求分页数据：current page: " + this.arithmeticActivity.nextPage + ", total page:" + this.arithmeticActivity.totalPages);
                this.arithmeticActivity.loadArithmeticPage();
                return;
            }
            this.arithmeticActivity.mAdapter.showNoMoreData(this.arithmeticActivity.getResources().getString(R.string.base_page_no_data));
        }, 1000);
    }
}
