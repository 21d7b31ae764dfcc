/*
 * Forwards a long press on a child view to the adapter's child-long-click listener, if one is set,
 * with the holder's getRealPosition.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class ViewHolderLongClickListener implements View.OnLongClickListener {
    final BaseViewHolder holder;

    ViewHolderLongClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.holder.adapter.getOnItemChildLongClickListener() == null) {
            return false;
        }
        this.holder.adapter.getOnItemChildLongClickListener().onItemChildLongClick(this.holder.adapter, v, this.holder.getRealPosition());
        // The listener's return value is not used, and false is returned in both paths.
        return false;
    }
}
