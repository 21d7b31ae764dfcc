/*
 * Calls shareImage on the held handler, passing that handler's shareType as read at run time.
 */
package cn.garnetor.richcat.mvp.fragment;

class ShareTypeRunnable implements Runnable {
    final HomeFragment.ShareHandler shareHandler;

    ShareTypeRunnable(HomeFragment.ShareHandler handler) {
        shareHandler = handler;
    }

    @Override
    public void run() {
        shareHandler.shareImage(shareHandler.shareType);
    }
}
