/*
 * Click handler for a tab created with a fixed position. It shows that position, or the view's id
 * for positions past tabCount / 2 when centerHasPage is false. A tab listener returning true
 * cancels the move.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class IndexedTabListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;
    final int position;

    IndexedTabListener(EasyNavigationBar easyNavigationBar, int position) {
        this.navigationBar = easyNavigationBar;
        this.position = position;
    }

    public void onClick(View view) {
        int currentItem = view.getId();
        if (this.navigationBar.onTabClickListener != null) {
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, this.position)) {
                // Example: tabCount 4 gives a middle of 2. Position 2 goes to page 2, and position
                // 3 without a center page goes to view.getId().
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
