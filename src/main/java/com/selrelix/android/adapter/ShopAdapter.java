/*
 * Supplies a ViewPager with fragments and tab titles in the order they were added. The two lists
 * stay the same length because addFragment is the only code that writes them, and it appends to
 * both.
 */
package com.selrelix.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面：addFragment 按顺序加入页面和标题。
 */
public class ShopAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ShopAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * getCount reads the current size, so adding a page after the pager has read it needs
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0 to getCount()-1, otherwise the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
