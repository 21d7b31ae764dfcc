/*
 * When run, replaces the fragment's current double-reward dialog with a new one for the given
 * game. An existing dialog is dismissed first. A new one is then created, shown in the child
 * fragment manager under a fixed tag, and given a callback that reads this runnable's fields.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.widget.dialog.DoubleFragmentDilog;

class HomeGameDialogRunnable implements Runnable {
    final HomeFragment fragment;
    final int gameId;
    final int gameType;
    final String gameName;

    HomeGameDialogRunnable(HomeFragment fragment, int gameId, int gameType, String gameName) {
        this.fragment = fragment;
        this.gameId = gameId;
        this.gameType = gameType;
        this.gameName = gameName;
    }

    @Override
    public void run() {
        // A failed dismiss is logged and ignored, so the new dialog is still shown.
        if (fragment.doubleFragmentDialog != null) {
            try {
                fragment.doubleFragmentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.doubleFragmentDialog = DoubleFragmentDilog.newInstance(gameId, gameType, gameName);
        fragment.doubleFragmentDialog.show(fragment.getChildFragmentManager(), "GameFragmentDilog");
        // The callback keeps this runnable so it can later reach gameId and the fragment.
        fragment.doubleFragmentDialog.setCallback(new HomeGameDialogCallback(this));
    }
}
