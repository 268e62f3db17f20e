/*
 * Second step of a region picker: lists the cities under a province whose code and name arrive as
 * extras, then returns the province and city together as the activity result. initView builds the
 * list and the side-bar letter index, and getCityList posts the province code and refills the
 * shared dataList on success. Touching a letter on the side bar scrolls to the position the
 * adapter reports for that letter. Tapping a city sets RESULT_OK with codeP, nameP, codeC and
 * nameC and finishes.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.RegionAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.RegionBean;
import com.zenvotia.dichegou.view.SideBarView;
import com.zenvotia.dichegou.view.ViewUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 选择城市
 */

public class SelectCityActivity extends YzsBaseActivity {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_sidbar_dialog)
    TextView tvSidbarDialog;
    @BindView(R.id.sidbar)
    SideBarView sidbar;

    private List<RegionBean> dataList;
    private RegionAdapter adapter;

    //一级数据省份
    private String codeP, nameP;
    private LinearLayoutManager mLayoutManager;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_select_province;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvSubTitle, ImageView ivTitle) {
        tvTitle.setText("选择城市");

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // codeP becomes the parent code of the city query, and both values are echoed back in
            // the result, so they must be set before getCityList runs.
            codeP = extras.getString("codeP");
            nameP = extras.getString("nameP");
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        sidbar.setTextView(tvSidbarDialog);

        dataList = new ArrayList<>();
        adapter = new RegionAdapter(dataList);

        // ViewUtil.setRvItemHead wires the adapter and list into rvList and returns the layout
        // manager, which is kept here for letter scrolling.
        mLayoutManager =  ViewUtil.setRvItemHead(this, rvList, adapter, dataList);

        sidbar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPosByTag(s);
                // A position of -1 means no item matches the letter, so the list stays where it
                // is.
                if (position != -1) {
                    // An offset of 0 places the matched item at the top of the visible list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("codeP", codeP);
                intent.putExtra("nameP", nameP);
                // The clicked position indexes dataList directly, the same list the adapter was
                // built with.
                intent.putExtra("codeC", dataList.get(position).getCode());
                intent.putExtra("nameC", dataList.get(position).getName());
                // The result carries both levels, so the caller gets province and city from one
                // result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        getCityList();
    }

    private void getCityList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", codeP);//		上级行政编号

        EasyHttp.post("area/cityList")
                .params(NetUtil.getTokenParams(httpParams))
                .execute(new CallBackProxy<ApiResBean<List<RegionBean>>, List<RegionBean>>(new SimpleCallBack<List<RegionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<RegionBean> bean) {
                        // The list is refilled in place because the adapter was constructed with
                        // this same list object.
                        dataList.clear();
                        dataList.addAll(bean);
                        adapter.notifyDataSetChanged();
                    }
                }) {
                });
    }
}
