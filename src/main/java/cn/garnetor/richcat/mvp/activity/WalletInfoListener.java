/*
 * Stores the clicked wallet item's name as the activity's withdrawAmount; the id and money
 * arguments are ignored.
 */
package cn.garnetor.richcat.mvp.activity;

import cn.garnetor.richcat.mvp.widget.WalletView;

class WalletInfoListener implements WalletView.WalletItemClickListener {
    final WalletActivity activity;

    WalletInfoListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int id, String name, String money) {
        activity.withdrawAmount = name;
    }
}
