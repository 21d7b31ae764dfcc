/*
 * Handles clicks on a tab whose view id is its page index. A tab listener that returns true
 * consumes the click. Otherwise the pager moves to that page only when centerHasPage is true. The
 * center listener is told about every click, consumed or not.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.view.View;

class ClickableTabCallbackListener implements View.OnClickListener{
    final EasyNavigationBar navigationBar;

    ClickableTabCallbackListener(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    public void onClick(View view) {
        if (this.navigationBar.onTabClickListener != null) {
            // A true return from onTabClickEvent means the click was handled, so the page stays
            // the same.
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
