/*
 * First step of the region picker: lists provinces and, when one is tapped, opens
 * SelectCityActivity for a result with that province's code and name. getProvinceList fills the
 * shared dataList from area/provinceList. When the city screen returns RESULT_OK for REQ_CITY, its
 * intent already holds both province and city. That intent is passed on unchanged as this
 * activity's result and the activity finishes, so the first caller gets both in one result.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zenvotia.dichegou.adapter.ProvinceAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ProvinceBean;
import com.zenvotia.dichegou.view.SideBarView;
import com.zenvotia.dichegou.view.ViewUtil;
import com.yzs.yzsbaseactivitylib.util.ActivityGoUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 选择省份
 */

public class SelectProvinceActivity extends YzsBaseActivity {

    String TAG = getClass().getSimpleName();

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_sidbar_dialog)
    TextView tvSidbarDialog;
    @BindView(R.id.sidbar)
    SideBarView sidbar;

    private List<ProvinceBean> dataList;
    private ProvinceAdapter adapter;

    /**
     * Request code that matches the city screen's result back in onActivityResult.
     */
    private int REQ_CITY = 100;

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
        tvTitle.setText("选择省份");

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The layout is shared with the city screen, but provinces use no letter index, so the
        // side bar and its dialog are hidden.
        tvSidbarDialog.setVisibility(View.GONE);
        sidbar.setVisibility(View.GONE);

        dataList = new ArrayList<>();
        adapter = new ProvinceAdapter(dataList);

        ViewUtil.setRecyclerViewList(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), adapter, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转城市
                Bundle bundle = new Bundle();
                bundle.putString("codeP", dataList.get(position).getCode());
                bundle.putString("nameP", dataList.get(position).getName());
                // The province code and name travel in the bundle under the keys codeP and nameP,
                // which the city screen reads in getBundleExtras.
                ActivityGoUtils.getInstance().readyGoForResult(SelectProvinceActivity.this, SelectCityActivity.class, REQ_CITY, bundle);
            }
        });

        getProvinceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled city choice leaves this screen open, so another province can be chosen.
        if (requestCode == REQ_CITY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void getProvinceList() {
        HttpParams httpParams = new HttpParams();
        EasyHttp.post("area/provinceList")
                .params(NetUtil.getTokenParams(httpParams))
                .execute(new CallBackProxy<ApiResBean<List<ProvinceBean>>, List<ProvinceBean>>(new SimpleCallBack<List<ProvinceBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ProvinceBean> bean) {
                        // Refilled in place, because the adapter was built with this same list
                        // object.
                        dataList.clear();
                        dataList.addAll(bean);
                        adapter.notifyDataSetChanged();
                    }
                }) {
                });
    }
}
