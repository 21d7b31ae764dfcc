/*
 * Sets a bottom margin to half the navigation height left over after the first tab's text height,
 * the icon size and the text-icon gap.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.widget.RelativeLayout;

class BottomMarginRunnable implements Runnable{
    final EasyNavigationBar navigationBar;
    final RelativeLayout.LayoutParams params;

    BottomMarginRunnable(EasyNavigationBar easyNavigationBar, RelativeLayout.LayoutParams layoutParams) {
        this.navigationBar = easyNavigationBar;
        this.params = layoutParams;
    }

    public void run() {
        // Example: height 50, text 14, icon 20, gap 4 gives (50-14-20-4)/2 = 6. tabTextViews must
        // not be empty, and the text height is 0 until it is laid out.
        this.params.bottomMargin = (int) (((float) (this.navigationBar.navigationHeight - this.navigationBar.tabTextViews.get(0).getHeight() - this.navigationBar.iconSize - this.navigationBar.textIconMargin)) / 2.0F);
    }
}
