package cn.garnetor.richcat.app.easynavigation.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class PreviousTabClickListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    PreviousTabClickListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    /**
     * Without a center page, tabs after tabCount / 2 are one index ahead of their page, so the
     * index drops by one. Example: tabCount 5, id 3 goes to page 2. A consumed click leaves the
     * pager unmoved.
     */
    public void onClick(View view) {
        int currentItem1 = view.getId();
        if (this.navigationBar.onTabClickListener != null) {
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, view.getId())) {
                if (currentItem1 > this.navigationBar.tabCount / 2 && !this.navigationBar.centerHasPage) {
                    ViewPager viewPager = this.navigationBar.mViewPager;
                    int i = currentItem1 - 1;
                    viewPager.setCurrentItem(i, this.navigationBar.smoothScroll);
                } else {
                    this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
                }
            }
        } else if (currentItem1 > this.navigationBar.tabCount / 2 && !this.navigationBar.centerHasPage) {
            ViewPager viewPager2 = this.navigationBar.mViewPager;
            int i2 = currentItem1 - 1;
            viewPager2.setCurrentItem(i2, this.navigationBar.smoothScroll);
        } else {
            this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
        }
    }
}
