/*
 * Click handler that uses the clicked view's id as the page. When a tab listener is set, a true
 * return skips the move. Paging happens only when centerHasPage is true. The center listener runs
 * after every click.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class ClickableTabListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    ClickableTabListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    public void onClick(View view) {
        if (this.navigationBar.onTabClickListener != null) {
            // The page changes only if the listener declines the click and the center has its own
            // page.
            if (!this.navigationBar.onTabClickListener.onTabClickEvent(view, view.getId()) && this.navigationBar.centerHasPage) {
                this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
            }
        } else if (this.navigationBar.centerHasPage) {
            this.navigationBar.mViewPager.setCurrentItem(view.getId(), this.navigationBar.smoothScroll);
        }
        if (this.navigationBar.onCenterClickListener != null) {
            this.navigationBar.onCenterClickListener.onCenterClick(view);
        }
    }
}
