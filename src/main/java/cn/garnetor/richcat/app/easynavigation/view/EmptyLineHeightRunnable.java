/*
 * Sets empty_line's height to half the navigation height left over after the first tab's text
 * height, the icon size and the text-icon gap.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.widget.RelativeLayout;

class EmptyLineHeightRunnable implements Runnable{
    final EasyNavigationBar navigationBar;

    EmptyLineHeightRunnable(EasyNavigationBar easyNavigationBar) {
        this.navigationBar = easyNavigationBar;
    }

    public void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.navigationBar.empty_line.getLayoutParams();
        // Example: height 56, text 16, icon 24, gap 4 gives (56-16-24-4)/2 = 6; tabTextViews must
        // not be empty.
        layoutParams.height = (int) (((float) (this.navigationBar.navigationHeight - this.navigationBar.tabTextViews.get(0).getHeight() - this.navigationBar.iconSize - this.navigationBar.textIconMargin)) / 2.0F);
        // Setting the params again makes the view request a layout with the new height.
        this.navigationBar.empty_line.setLayoutParams(layoutParams);
    }
}
