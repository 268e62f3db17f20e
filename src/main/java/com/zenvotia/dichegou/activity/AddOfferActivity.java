/*
 * Shows two tabs, full payment and loan, and each tab is an AddPreOfferFragment for the same
 * customer id taken from the launch bundle. setupViewPager builds one argument bundle per tab that
 * differs only in isLoans. It gives the fragments and their titles to a BaseFragmentAdapter on the
 * ViewPager, and the TabLayout follows that pager.
 */
package com.zenvotia.dichegou.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.BaseFragmentAdapter;
import com.zenvotia.dichegou.fragment.AddPreOfferFragment;
import com.zenvotia.dichegou.utils.LogUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddOfferActivity extends YzsBaseActivity {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] mTitles = {"全款", "贷款"};
    private List<BaseFragment> mFragments;
    private int cid;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        if (bundle!=null){
            // getInt returns 0 when the "id" key is absent, and the tabs then receive cid 0.
            cid = bundle.getInt("id");
            LogUtil.i("获取到的客户ID:"+cid);
        }

    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivExtra) {
        tvTitle.setText("报价");
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mFragments = new ArrayList<>();
        LogUtil.i("AddOfferActivity");
        setupViewPager();

    }

    private void setupViewPager() {
        mFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        bundle.putBoolean("isLoans",false);
        bundle.putInt("cid",cid);
        bundle1.putBoolean("isLoans",true);
        bundle1.putInt("cid",cid);
        // Fragment order must match mTitles. Index 0 is full payment with isLoans false, and index
        // 1 is loan with isLoans true.
        mFragments.add(AddPreOfferFragment.newInstance(bundle));
        mFragments.add(AddPreOfferFragment.newInstance(bundle1));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        // The tabs take their labels from the adapter's page titles, which come from mTitles.
        tabs.setupWithViewPager(viewpager);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_offer;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

}
