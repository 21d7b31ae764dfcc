/*
 * Maps a tapped bonus list position to an explanatory dialog. Position 0 shows the ad title and
 * content strings, and position 2 shows the cat strings. Every other position, including 1, does
 * nothing.
 */
package cn.garnetor.richcat.mvp.activity;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.adapter.BonusAdapter;

class BonusItemClickListener implements BonusAdapter.BonusItemClickListener {
    final BonusActivity bonusActivity;

    BonusItemClickListener(BonusActivity bonusActivity) {
        this.bonusActivity = bonusActivity;
    }

    @Override
    public void onItemClick(int i) {
        if (i == 0) {
            this.bonusActivity.showBonusDialog(this.bonusActivity.getResources().getString(R.string.bonus_dialog_ad_title), this.bonusActivity.getResources().getString(R.string.bonus_dialog_ad_content));
        } else if (i == 2) {
            this.bonusActivity.showBonusDialog(this.bonusActivity.getResources().getString(R.string.bonus_dialog_cat_title), this.bonusActivity.getResources().getString(R.string.bonus_dialog_cat_content));
        }
    }
}
