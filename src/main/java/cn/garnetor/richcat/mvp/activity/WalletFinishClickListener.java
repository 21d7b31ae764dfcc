/*
 * Finishes the WalletActivity given at construction, whatever view was clicked.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

/**
 * Closes the wallet screen on click.
 */
class WalletFinishClickListener implements View.OnClickListener {
    final WalletActivity activity;

    WalletFinishClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
