/*
 * Handles clicks on a tab with a fixed position. The pager moves to that position, except past the
 * middle when the center has no page; then it moves to the clicked view's id instead. A tab
 * listener that returns true skips the move.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class IndexedTabClickListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;
    final int position;

    IndexedTabClickListener(EasyNavigationBar easyNavigationBar, int position) {
        this.navigationBar = easyNavigationBar;
        this.position = position;
    }

    public void onClick(View view) {
        int currentItem = view.getId();
        if (this.navigationBar.onTabClickListener != null) {
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, this.position)) {
                // Example: tabCount 5 gives a middle of 2. Without a center page, position 3 moves
                // to view.getId(), while position 1 moves to page 1.
                if (this.position <= this.navigationBar.tabCount / 2 || this.navigationBar.centerHasPage) {
                    this.navigationBar.mViewPager.setCurrentItem(this.position, this.navigationBar.smoothScroll);
                } else {
                    this.navigationBar.mViewPager.setCurrentItem(currentItem, this.navigationBar.smoothScroll);
                }
            }
        } else if (this.position > this.navigationBar.tabCount / 2 && !this.navigationBar.centerHasPage) {
            this.navigationBar.mViewPager.setCurrentItem(currentItem, this.navigationBar.smoothScroll);
        } else {
            this.navigationBar.mViewPager.setCurrentItem(this.position, this.navigationBar.smoothScroll);
        }
    }
}
