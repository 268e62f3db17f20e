/*
 * Hosts five tabbed child fragments through the YzsBaseHomeFragment base class. initTab hands the
 * base parallel arrays of fragments, selected icons, unselected icons and titles, where index i in
 * each array describes the same tab, and opens on tab 0. Selecting a tab hides any message badge
 * shown on it.
 */
package com.zenvotia.dichegou.fragment;

import android.os.Bundle;

import com.zenvotia.dichegou.R;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseFragment;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseHomeFragment;

/**
 * 程序主界面
 * 包括
 * 1.消息
 * 2.客户
 * 3.营销
 * 4.雷达
 * 5.我的
 */

public class IndexFragment extends YzsBaseHomeFragment {
    /**
     * Five titles; their order must match the fragment order in initTab and both icon arrays,
     * which also have five entries each.
     */
    private String[] mTitles = {"消息", "客户", "营销", "雷达", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_message_unselect, R.drawable.ic_client_unselect,
            R.drawable.ic_sales_unselect, R.drawable.ic_radar_unselect
            , R.drawable.ic_mine_unselect};
    private int[] mIconSelectIds = {
            R.drawable.ic_message_select, R.drawable.ic_client_select,
            R.drawable.ic_sales_select, R.drawable.ic_radar_select
            , R.drawable.ic_mine_select};


    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected void initTab() {
        // The order of this array sets which fragment each tab index shows, so it must line up
        // with the titles and icons.
        YzsBaseFragment[] tmpYzsBaseFragments = new YzsBaseFragment[]{
                ConversationFragment.newInstance(),
                ClientFragment.newInstance(),
                SalesFrament.newInstance(),
                RadarFragment.newInstance(),
                MineFragment.newInstance()
        };
        setmFragments(tmpYzsBaseFragments);
        setmIconSelectIds(mIconSelectIds);
        setmIconUnSelectIds(mIconUnselectIds);
        setmTitles(mTitles);
        // Index 0, the first entry of every array, is the tab shown first.
        setInitChooseTab(0);
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_index;
    }

    @Override
    protected void onTabSelect(int position) {
        // Hides the message badge on the tab just selected; reselecting a tab does nothing.
        mTabLayout.hideMsg(position);
    }

    @Override
    protected void onTabReselect(int position) {

    }
}
