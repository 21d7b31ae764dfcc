/*
 * Assembles a tab bar in code: callers chain the setters for titles, icon arrays, colour,
 * fragments, manager and sizes, then call build, which lays out the pager, a divider line and one
 * tab per title. The setters only store values, so they must all come before build, and selectTab
 * works only after it. The title count sets how many tabs there are, and every per-tab array is
 * indexed by the same position.
 */
package cn.garnetor.richcat.app.easynavigation.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetor.richcat.mvp.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments above a bottom row of tabs (icon over text). The pager does not swipe; a tab
 * click or selectTab changes the page, and the page shown picks the selected icon and text colour.
 */
public class EasyNavigationBar extends LinearLayout {
    /**
     * Fixed, so the FragmentManager finds the pages' container again after the activity is
     * recreated.
     */
    private static final int PAGER_ID = 0x0fe00001;

    /**
     * Its length is the tab count; both icon arrays need at least as many entries, or styling a
     * tab goes out of bounds.
     */
    private String[] titleItems;
    private int[] normalIconItems;
    private int[] selectIconItems;
    /**
     * Grey for tabs that are not selected; unlike selectTextColor it has no setter.
     */
    private int normalTextColor = 0xFF666666;
    /**
     * Stays 0 unless selectTextColor is called before build.
     */
    private int selectTextColor;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    /**
     * Pixels, 0 by default, so the divider line takes no height unless lineHeight is called.
     */
    private int lineHeight;

    ViewPager mViewPager;
    /**
     * What selectTab passes to setCurrentItem; false by default, so the pager jumps straight to
     * the page.
     */
    boolean smoothScroll;
    boolean centerHasPage;
    int tabCount;
    OnTabClickListener onTabClickListener;
    OnCenterClickListener onCenterClickListener;
    List<TextView> tabTextViews = new ArrayList<>();
    private List<ImageView> tabImageViews = new ArrayList<>();
    /**
     * Pixel sizes; the constructor starts them at 60, 24 and 3 dp.
     */
    int navigationHeight;
    float iconSize;
    float textIconMargin;
    View empty_line;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        navigationHeight = dp(60);
        iconSize = dp(24);
        textIconMargin = dp(3);
    }

    /**
     * Converts dp to pixels and truncates: at density 1.5, 3 dp is 4.5 and becomes 4 px, where
     * DensityUtils.dp2px would round it to 5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Height in dp of the line above the tabs.
     */
    public EasyNavigationBar lineHeight(int lineHeight) {
        // Converted at once with the current display density, so the field holds pixels, not dp.
        this.lineHeight = dp(lineHeight);
        return this;
    }

    /**
     * Height in dp of the tab row.
     */
    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = dp(navigationHeight);
        return this;
    }

    public EasyNavigationBar build() {
        // Starting from no children and empty tab lists lets build run again, for example with new
        // titles, without doubling the tabs.
        removeAllViews();
        tabTextViews.clear();
        tabImageViews.clear();
        // Taken from the titles, not from fragmentList.
        tabCount = titleItems.length;

        CustomViewPager pager = new CustomViewPager(getContext());
        pager.setId(PAGER_ID);
        pager.setCanScroll(false);
        // With the limit as large as the page count, the pager keeps every page it has created
        // instead of destroying the distant ones.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(new ViewPageAdapter(fragmentManager, fragmentList));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clicks and selectTab both reach the restyling only through this callback.
                selectTabStyle(position);
            }
        });
        mViewPager = pager;
        // Height 0 with weight 1 gives the pager all the height left over by the line and the tab
        // row.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(getContext());
        line.setBackgroundColor(0xFFEEEEEE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));

        RelativeLayout navigation = new RelativeLayout(getContext());
        navigation.setBackgroundColor(0xFFFFFFFF);
        addView(navigation, new LayoutParams(LayoutParams.MATCH_PARENT, navigationHeight));
        empty_line = new View(getContext());
        // A generated id lets the tab row be placed below this view.
        empty_line.setId(View.generateViewId());
        // Zero height at first; since the tab row sits below it, any height it gets later pushes
        // the tabs down by that much.
        navigation.addView(empty_line, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
        LinearLayout tabs = new LinearLayout(getContext());
        RelativeLayout.LayoutParams tabsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tabsParams.addRule(RelativeLayout.BELOW, empty_line.getId());
        navigation.addView(tabs, tabsParams);

        for (int i = 0; i < tabCount; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            // The id is the page index that TabClickListener opens.
            tab.setId(i);
            tab.setOnClickListener(new TabClickListener(this));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) iconSize, (int) iconSize));
            TextView text = new TextView(getContext());
            text.setText(titleItems[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = (int) textIconMargin;
            tab.addView(text, textParams);
            // Width 0 with weight 1 gives every tab an equal share, for example four tabs on a
            // 1080 px row get 270 px each.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabImageViews.add(icon);
            tabTextViews.add(text);
        }
        // Centres icon and text in the row once the text has been measured.
        post(new EmptyLineHeightRunnable(this));
        // The pager opens on page 0 without calling onPageSelected, so the first tab is styled
        // here directly.
        selectTabStyle(0);
        return this;
    }

    private void selectTabStyle(int position) {
        for (int i = 0; i < tabCount; i++) {
            // A position outside 0..tabCount-1 leaves every tab in its normal icon and colour.
            tabImageViews.get(i).setImageResource(i == position ? selectIconItems[i] : normalIconItems[i]);
            tabTextViews.get(i).setTextColor(i == position ? selectTextColor : normalTextColor);
        }
    }

    public void selectTab(int position) {
        // Needs build first, since mViewPager is set there; choosing the page already shown
        // triggers no restyle.
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }

    public interface OnCenterClickListener {
        void onCenterClick(View view);
    }
}
