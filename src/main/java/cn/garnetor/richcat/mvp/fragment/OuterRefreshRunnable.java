/*
 * Calls invokeCallbackAndRefresh on the home fragment's current share handler, read when run, and
 * skips the call if that field is null.
 */
package cn.garnetor.richcat.mvp.fragment;

class OuterRefreshRunnable implements Runnable {
    final HomeFragment.ShareHandler shareHandler;

    OuterRefreshRunnable(HomeFragment.ShareHandler handler) {
        shareHandler = handler;
    }

    @Override
    public void run() {
        if (shareHandler.homeFragment.shareHandler != null) {
            shareHandler.homeFragment.shareHandler.invokeCallbackAndRefresh();
        }
    }
}
