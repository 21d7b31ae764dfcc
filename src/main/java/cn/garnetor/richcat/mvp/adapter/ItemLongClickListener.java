/*
 * Forwards a long press on an item view to the adapter's item-long-click listener with the
 * header-adjusted position, and returns that listener's result as whether the press was consumed.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseQuickAdapter adapter;
    final BaseViewHolder holder;

    ItemLongClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.getOnItemLongClickListener() == null || this.holder == null) {
            // With no listener or no holder, the press is left unconsumed.
            return false;
        }
        return this.adapter.getOnItemLongClickListener().onItemLongClick(this.adapter, v, this.holder.getLayoutPosition() - this.adapter.getHeaderLayoutCount());
    }
}
