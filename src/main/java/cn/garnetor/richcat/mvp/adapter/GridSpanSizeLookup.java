/*
 * Sets grid span sizes for the adapter. Positions whose view type is one of four special types
 * fill the whole row. Other positions take one span, or whatever the adapter's own span lookup
 * returns when it has one.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BaseQuickAdapter adapter;
    final GridLayoutManager gridManager;

    GridSpanSizeLookup(BaseQuickAdapter adapter, GridLayoutManager gridManager) {
        this.adapter = adapter;
        this.gridManager = gridManager;
    }

    @Override
    public int getSpanSize(int position) {
        int type = this.adapter.getItemViewType(position);
        if (this.adapter.mSpanSizeLookup == null) {
            return (type == 1365 || type == 273 || type == 819 || type == BaseQuickAdapter.LOADING_VIEW) ? this.gridManager.getSpanCount() : 1;
        }
        if (type == 1365 || type == 273 || type == 819 || type == BaseQuickAdapter.LOADING_VIEW) {
            return this.gridManager.getSpanCount();
        }
        // The position is shifted by the header count, so the custom lookup sees data indexes;
        // with 2 headers, position 5 is passed as 3.
        return this.adapter.mSpanSizeLookup.getSpanSize(this.gridManager, position - this.adapter.getHeaderLayoutCount());
    }
}
