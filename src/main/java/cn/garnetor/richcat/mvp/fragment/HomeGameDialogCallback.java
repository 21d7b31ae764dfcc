/*
 * Answers the double-reward dialog for the runnable that opened it, reading the fragment and game
 * id from that runnable.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.widget.dialog.DoubleFragmentDilog;

class HomeGameDialogCallback implements DoubleFragmentDilog.DoubleCallback {
    final HomeGameDialogRunnable runnable;

    HomeGameDialogCallback(HomeGameDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onReward() {
        // The reward path passes only the game id, with the four remaining arguments as empty
        // strings.
        runnable.fragment.doubleModalHandler.sendDoubleAdCallback(runnable.gameId, "", "", "", "");
    }

    @Override
    public void onClose() {
        // Closing the dialog requests the video award for the same game id instead.
        runnable.fragment.requestVideoAward(runnable.gameId);
    }
}
