/*
 * Forwards a click on a child view inside an item to the adapter's child-click listener, if one is
 * set, with the position the holder's getRealPosition reports.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final BaseViewHolder holder;

    ViewHolderClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.getOnItemChildClickListener() != null) {
            this.holder.adapter.getOnItemChildClickListener().onItemChildClick(this.holder.adapter, v, this.holder.getRealPosition());
        }
    }
}
