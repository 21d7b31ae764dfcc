/*
 * Click listener that opens RecordActivity from the wallet screen it holds, on every click of its
 * view.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final WalletActivity activity;

    RecordClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordActivity.launchActivity(activity);
    }
}
