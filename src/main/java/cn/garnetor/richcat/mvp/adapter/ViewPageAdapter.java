/*
 * Serves a list of fragments as ViewPager pages. Page i is the i-th fragment, and the page count
 * is the list size, or 0 when the list is null.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments =new ArrayList<>();

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list object itself is kept and replaces the empty default list.
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
