package cn.garnetor.richcat.mvp.adapter;

import android.view.View;

class TitleTwoClickListener implements View.OnClickListener {
    final BonusAdapter adapter;
    final BonusAdapter.TitleTwoViewHolder holder;

    TitleTwoClickListener(BonusAdapter.TitleTwoViewHolder titleTwoViewHolder, BonusAdapter bonusAdapter) {
        this.holder = titleTwoViewHolder;
        this.adapter = bonusAdapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter on every click, so a later change
        // applies.
        if (this.adapter.itemClickListener != null) {
            // The adapter position can be -1 while the holder is being removed.
            this.adapter.itemClickListener.onItemClick(this.holder.getAdapterPosition());
        }
    }
}
