package cn.garnetor.richcat.mvp.activity;

import android.view.View;

/**
 * Closes the wallet screen on click.
 */
class FinishClickListener implements View.OnClickListener {
    final WalletActivity activity;

    FinishClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
