package cn.garnetor.richcat.app.easynavigation.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class PreviousTabListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    PreviousTabListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    /**
     * The view id is the tab index. Past the middle with no center page it maps one lower:
     * tabCount 4, id 3 goes to page 2. onTabClickEvent returning true stops any page change.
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
