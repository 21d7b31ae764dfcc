/*
 * Maps the clicked view's id to a page. Ids above tabCount / 2 step back by one when centerHasPage
 * is false, and all other ids are used as they are. A tab listener returning true consumes the
 * click.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class PreviousTabListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    PreviousTabListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    public void onClick(View view) {
        int currentItem = view.getId();
        if (this.navigationBar.onTabClickListener != null) {
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, view.getId())) {
                // Example: tabCount 3 gives a middle of 1. Id 2 without a center page shows page
                // 1, and id 1 shows page 1.
                if (currentItem > this.navigationBar.tabCount / 2 && !this.navigationBar.centerHasPage) {
                    this.navigationBar.mViewPager.setCurrentItem(currentItem - 1, this.navigationBar.smoothScroll);
                } else {
                    this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
                }
            }
        } else if (currentItem > this.navigationBar.tabCount / 2 && !this.navigationBar.centerHasPage) {
            this.navigationBar.mViewPager.setCurrentItem(currentItem - 1, this.navigationBar.smoothScroll);
        } else {
            this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
        }
    }
}
