/*
 * Lets the user pick a car model from the models on sale, shown as an expandable list grouped by
 * series. initView binds views, reads the position extra, creates an empty list and adapter once,
 * and then calls getSalesList. Its success callback hands the flat model list to getData, which
 * builds series header items and attaches each model to the header with the same style id. The
 * adapter shares the list object, so getData's additions appear once it calls notifyDataSetChanged
 * and expandAll.
 */
package com.zenvotia.dichegou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.SalesModelAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.SalesModelBean;
import com.zenvotia.dichegou.bean.SalesSeriesBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SalesListActivity extends YzsBaseActivity {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    SalesModelAdapter salesModelAdapter;
    ArrayList<MultiItemEntity> list;
    /**
     * Index sent by the caller in the position extra, or -1 when the extra is absent.
     */
    public int position;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sales_list;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvSubTitle, ImageView ivTitle) {
        tvTitle.setText("选择车型");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", -1);
        }

        // The adapter is built only once. The same list instance stays shared with it, so later
        // changes need only a notify.
        if (salesModelAdapter == null) {
            list = new ArrayList<>();
            salesModelAdapter = new SalesModelAdapter(list);
            rvItem.setAdapter(salesModelAdapter);
            rvItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            salesModelAdapter.expandAll();
        }

        getSalesList();
    }

    /**
     * 获取在售列表
     */
    private void getSalesList() {
        HttpParams httpParams = new HttpParams();

        EasyHttp.post("sModelOperate/list")
                .params(NetUtil.getTokenParams(httpParams))
                .execute(new CallBackProxy<ApiResBean<List<SalesModelBean>>, List<SalesModelBean>>(new SimpleCallBack<List<SalesModelBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("获取在售车型_onError():" + e.getCode());
                        LogUtil.i("获取在售车型_onError():" + e.getMessage());
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<SalesModelBean> bean) {
                        LogUtil.i("获取在售车型_onSuccess():" + bean.size());
                        // An empty result only shows a toast and leaves the list empty.
                        if (bean.size() != 0) {
                            getData(bean);
                        } else {
                            ToastUtils.showShort("暂无在售车型");
                        }
                    }
                }) {
                });
    }

    /**
     * Builds the two-level list in two passes. First, every model flagged as a header adds one
     * SalesSeriesBean with its style name and id. Then each series collects every model, header
     * rows included, whose style id equals its own. Example: models A (header, id 5), B (id 5) and
     * C (header, id 7) give series 5 holding A and B, and series 7 holding C.
     */
    private void getData(List<SalesModelBean> bean) {
        for (int i = 0; i <= bean.size() - 1; i++) {
            if (bean.get(i).isIs_header()) {
                SalesSeriesBean item = new SalesSeriesBean(bean.get(i).getStyle_name(), bean.get(i).getStyle_id());
                list.add(item);
            }
        }

        if (list.size() > 0) {
            for (int i = 0; i <= list.size() - 1; i++) {
                for (int j = 0; j <= bean.size() - 1; j++) {
                    if (list.get(i) instanceof SalesSeriesBean) {
                        if (((SalesSeriesBean) list.get(i)).getStyle_id() == bean.get(j).getStyle_id()) {
                            ((SalesSeriesBean) list.get(i)).addSubItem(bean.get(j));
                        }
                    }
                }
            }
        }
        // expandAll runs after the notify, so the newly attached sub-items show under their
        // series.
        salesModelAdapter.notifyDataSetChanged();
        salesModelAdapter.expandAll();
    }
}
