/*
 * Calls the share handler's callbackName as a JavaScript function with no arguments in the home
 * fragment's wvResumeDetail web view. When that name contains "DEC" and the fragment's activity is
 * a MainActivity, it also asks the activity to refresh user info.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.MainActivity;

class ResumeDetailRunnable implements Runnable {
    final HomeFragment.ShareHandler shareHandler;

    ResumeDetailRunnable(HomeFragment.ShareHandler handler) {
        shareHandler = handler;
    }

    @Override
    public void run() {
        shareHandler.homeFragment.wvResumeDetail.loadUrl("javascript:" + shareHandler.callbackName + "()");
        if (shareHandler.callbackName != null
                && shareHandler.callbackName.contains("DEC")
                && shareHandler.homeFragment.getActivity() != null
                && shareHandler.homeFragment.getActivity() instanceof MainActivity) {
            ((MainActivity) shareHandler.homeFragment.getActivity()).freshUserInfo();
        }
    }
}
