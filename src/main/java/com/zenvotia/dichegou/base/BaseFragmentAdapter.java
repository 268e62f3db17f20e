/*
 * Feeds a ViewPager with the given fragments, one page per list entry, with titles[position] as
 * each page's tab text.
 */
package com.zenvotia.dichegou.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments under a tab bar, titled by the matching titles.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    /**
     * Indexed by the same position as fragments, so it needs at least fragments.size() entries or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
