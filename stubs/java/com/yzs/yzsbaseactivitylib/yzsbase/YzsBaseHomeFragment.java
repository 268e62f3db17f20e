// Stand-in for the YzsBaseActivity library's YzsBaseHomeFragment: a small replacement written from
// the app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A home screen: a fragment container plus a bottom tab bar. The layout from getLayoutRes() must
 * contain a ViewGroup with id "yzs_base_tabLayout_frameLayout" (the container) and a ViewGroup,
 * best a LinearLayout, with id "yzs_base_tabLayout" (filled in code with one tab per title); both
 * are looked up by name at run time. initTab() runs in onCreateView; every tab fragment is added
 * once to the child FragmentManager (tag "yzs_home_tab_" + index) and then shown/hidden.
 */
public abstract class YzsBaseHomeFragment extends YzsBaseFragment {
    private static final String STATE_TAB = "yzs_home_current_tab";

    protected YzsTabLayout mTabLayout;
    private YzsBaseFragment[] mFragments;
    private int[] mIconSelectIds;
    private int[] mIconUnSelectIds;
    private String[] mTitles;
    private int mInitChooseTab;
    private int mCurrentTab = -1;
    private int mContainerId;

    protected abstract void initTab();

    protected abstract void onTabSelect(int position);

    protected abstract void onTabReselect(int position);

    public void setmFragments(YzsBaseFragment[] fragments) {
        mFragments = fragments;
    }

    public void setmIconSelectIds(int[] ids) {
        mIconSelectIds = ids;
    }

    public void setmIconUnSelectIds(int[] ids) {
        mIconUnSelectIds = ids;
    }

    public void setmTitles(String[] titles) {
        mTitles = titles;
    }

    public void setInitChooseTab(int position) {
        mInitChooseTab = position;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        View root = inflater.inflate(getLayoutRes(), container, false);
        mContainerId = c.getResources().getIdentifier("yzs_base_tabLayout_frameLayout", "id", c.getPackageName());
        ViewGroup bar = root.findViewById(c.getResources().getIdentifier("yzs_base_tabLayout", "id", c.getPackageName()));
        mTabLayout = new YzsTabLayout(bar, YzsUi.color(c, "mainBlue", 0xFF2E7CF6), YzsUi.color(c, "hitBlack", 0xFF999999));
        initView(root);

        initTab();
        mTabLayout.setTabs(mTitles, mIconSelectIds, mIconUnSelectIds);
        mTabLayout.setOnTabSelectListener(new YzsTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
                YzsBaseHomeFragment.this.onTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                YzsBaseHomeFragment.this.onTabReselect(position);
            }
        });
        if (mCurrentTab < 0) {
            mCurrentTab = savedInstanceState != null ? savedInstanceState.getInt(STATE_TAB, mInitChooseTab) : mInitChooseTab;
        }
        addFragments();
        mTabLayout.setCurrentTab(mCurrentTab);
        return root;
    }

    /** Adds every tab fragment once (reusing ones the FragmentManager already holds) and shows the current one. */
    private void addFragments() {
        if (mFragments == null || mFragments.length == 0) return;
        if (mCurrentTab < 0 || mCurrentTab >= mFragments.length) mCurrentTab = 0;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment existing = fm.findFragmentByTag(tag(i));
            if (existing instanceof YzsBaseFragment) {
                mFragments[i] = (YzsBaseFragment) existing;
            } else if (mFragments[i] != null) {
                ft.add(mContainerId, mFragments[i], tag(i));
            }
        }
        showOnly(ft, mCurrentTab);
        ft.commitAllowingStateLoss();
    }

    private void showTab(int position) {
        if (mFragments == null || position < 0 || position >= mFragments.length) return;
        mCurrentTab = position;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        showOnly(ft, position);
        ft.commitAllowingStateLoss();
    }

    /** Shows the tab fragment at position in ft and hides the others. */
    private void showOnly(FragmentTransaction ft, int position) {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) continue;
            if (i == position) ft.show(mFragments[i]);
            else ft.hide(mFragments[i]);
        }
    }

    private static String tag(int i) {
        return "yzs_home_tab_" + i;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, mCurrentTab);
    }
}
