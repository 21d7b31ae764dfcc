/*
 * Click handler that takes the page from the clicked view's id. Past the middle, when the center
 * has no page, it shows the page before that id; otherwise it shows the id itself. A tab listener
 * that returns true skips the move.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class PreviousTabClickListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    PreviousTabClickListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    public void onClick(View view) {
        int currentItem = view.getId();
        if (this.navigationBar.onTabClickListener != null) {
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, view.getId())) {
                // Example: tabCount 5 gives a middle of 2. Id 4 with no center page shows page 3,
                // and id 2 shows page 2.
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
