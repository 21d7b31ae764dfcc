/*
 * Sends clicks on a wallet view to WalletActivity.onClickListener; as a DebouncingOnClickListener
 * it drops rapid repeat taps before doClick runs, so a quick double tap triggers one action.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletDebouncedClickListener extends DebouncingOnClickListener {
    final WalletActivity_ViewBinding viewBinding;

    final WalletActivity target;

    WalletDebouncedClickListener(WalletActivity_ViewBinding viewBinding, WalletActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickListener(view);
    }
}
