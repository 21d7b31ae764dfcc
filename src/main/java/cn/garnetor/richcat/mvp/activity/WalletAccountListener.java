/*
 * Records the amount picked in WalletView2 as walletActivity.withdrawAmount; num and yucunkuan are
 * ignored, and each pick overwrites the last.
 */
package cn.garnetor.richcat.mvp.activity;

import cn.garnetor.richcat.mvp.widget.WalletView2;

class WalletAccountListener implements WalletView2.WalletItemClickListener {
    final WalletActivity walletActivity;

    WalletAccountListener(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void onItemClick(int num, String money, String yucunkuan) {
        walletActivity.withdrawAmount = money;
    }
}
