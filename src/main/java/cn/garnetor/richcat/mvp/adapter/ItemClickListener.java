/*
 * Forwards a click on an item view to the adapter's item-click listener, if one is set, with the
 * layout position minus the header count, so 0 is the first data item.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;
    final BaseViewHolder holder;

    ItemClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.getOnItemClickListener() != null && this.holder != null) {
            this.adapter.getOnItemClickListener().onItemClick(this.adapter, v, this.holder.getLayoutPosition() - this.adapter.getHeaderLayoutCount());
        }
    }
}
