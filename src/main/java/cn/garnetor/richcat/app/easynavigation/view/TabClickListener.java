/*
 * Click handler that moves the pager to the page equal to the clicked view's id, unless the tab
 * listener returns true.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    TabClickListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    public void onClick(View view) {
        if (this.navigationBar.onTabClickListener != null) {
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, view.getId())) {
                // Animated or instant, as the bar's smoothScroll flag says.
                this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
            }
        } else {
            this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
        }
    }
}
