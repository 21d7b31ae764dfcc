/*
 * Switches the host activity to tab index 2; the fragment's activity must be a MainActivity or the
 * cast throws.
 */
package cn.garnetor.richcat.mvp.fragment;

import cn.garnetor.richcat.mvp.MainActivity;

class TabSwitchRunnable implements Runnable {
    final HomeFragment.RouterHandler handler;

    TabSwitchRunnable(HomeFragment.RouterHandler handler) {
         this.handler = handler;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) handler.fragment.getActivity();
        activity.selectTab(2);
    }
}
