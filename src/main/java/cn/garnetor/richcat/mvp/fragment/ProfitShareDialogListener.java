/*
 * Dialog button listener that starts the profit fragment's share flow, whichever button it is
 * attached to.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.DialogInterface;

class ProfitShareDialogListener implements DialogInterface.OnClickListener {
    final ProfitFragment fragment;

    ProfitShareDialogListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.share();
    }
}
