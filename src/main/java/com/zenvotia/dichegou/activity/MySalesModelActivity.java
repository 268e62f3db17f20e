/*
 * Shows the user's on-sale models loaded from the server and lets them add a model picked in
 * MyBrandListActivity or remove the rows they have checked. beanList is the one list the adapter
 * renders. getList fills it on start and again after each successful add or delete, so the rows
 * show the server's latest reply. Edit mode is a view state switched by iv_edit and tv_cancel that
 * also sets is_edit on every bean; in it tv_all_select and per-row taps set is_checked, and
 * tv_remove sends the checked mids to the delete endpoint. progressDialog is inherited and created
 * lazily by whichever request needs it first.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.MySalesModelAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.MySalesModelBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MySalesModelActivity extends YzsBaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    private MySalesModelAdapter adapter;
    /**
     * The adapter was built over this exact list object, so rows change only by mutating it and
     * then notifying the adapter; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<MySalesModelBean> beanList;
    /**
     * Used only by the error log in addModel.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_sales_model;
    }

    @Override
    public void initView() {
        // Must run before anything below touches rvList or the other bound views, which are null
        // until bound.
        ButterKnife.bind(this);
        beanList = new ArrayList<>();
        adapter = new MySalesModelAdapter(beanList);
        // The adapter shows this view in place of rows whenever beanList is empty.
        adapter.setEmptyView(SdEmptyView.getNewInstance(mContext, SdEmptyView.EmptyType.MoDel));
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);

        // Flips is_checked on the tapped row's bean; notifyItemChanged redraws just that row
        // instead of the whole list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_checked:
                        if (beanList.get(position).isIs_checked()) {
                            beanList.get(position).setIs_checked(false);
                        } else {
                            beanList.get(position).setIs_checked(true);
                        }
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });

        // First load; later reloads come from addModel and delete on success.
        getList();
    }

    @OnClick({R.id.iv_return, R.id.tv_cancel, R.id.iv_edit, R.id.iv_add, R.id.tv_add, R.id.tv_all_select, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Leaves edit mode but does not clear is_checked, so rows checked before cancelling
            // are still checked when edit mode is entered again and tv_remove is pressed.
            case R.id.tv_cancel:
                ivAdd.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                llAction.setVisibility(View.GONE);
                for (MySalesModelBean bean : beanList) {
                    bean.setIs_edit(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_edit:
                ivAdd.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                llAction.setVisibility(View.VISIBLE);
                for (MySalesModelBean bean : beanList) {
                    bean.setIs_edit(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // Both add buttons open the brand picker; onActivityResult checks only the result
            // code, not this request code 100.
            case R.id.iv_add:
            case R.id.tv_add:
                Intent intent = new Intent();
                intent.setClass(this, MyBrandListActivity.class);
                intent.putExtra("code", MyBrandListActivity.REQ_BRAND);
                startActivityForResult(intent, 100);
                break;
            // Checks every row; there is no matching uncheck-all, so unchecking is done row by
            // row.
            case R.id.tv_all_select:
                for (MySalesModelBean bean : beanList) {
                    bean.setIs_checked(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_remove:
                boolean isFirst = true;//用来判断拼接字符串以谁开始，逗号开始的要去掉
                String ids = "";
                // Joins the mid of each checked row in list order, e.g. three rows with mids 3, 5,
                // 7 where only the first and last are checked give "3,7".
                for (int i = 0; i <= beanList.size() - 1; i++) {
                    if (beanList.get(i).isIs_checked()) {
                        if (isFirst) {
                            ids = ids + beanList.get(i).getMid();
                            isFirst = false;
                        } else {
                            ids = ids + "," + beanList.get(i).getMid();
                        }
                    }
                }
                // If no row is checked, ids stays empty and the request is still sent.
                delete(ids);
                break;
        }
    }

    /**
     * Posts the token-signed list request and, on success, swaps beanList's contents and resets
     * the toolbar to non-edit state.
     */
    private void getList() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMesage("正在加载...");
        progressDialog.show();
        HttpParams httpParams = new HttpParams();
        EasyHttp.post("sModelOperate/list").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<List<MySalesModelBean>>, List<MySalesModelBean>>(new SimpleCallBack<List<MySalesModelBean>>() {
            @Override
            public void onError(ApiException e) {
                progressDialog.dismiss();
                LogUtil.i("获取在售车型失败:" + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());

            }

            @Override
            public void onSuccess(List<MySalesModelBean> list) {

                progressDialog.dismiss();
                // A null result dismisses the dialog and leaves the current rows and buttons as
                // they were.
                if (list == null) {
                    return;
                }
                LogUtil.i("获取在售车型成功:list.size:" + list.size());
                // With nothing on sale, tv_add becomes the only add entry point and edit controls
                // are hidden, since there is nothing to edit.
                if (list.size() == 0) {
                    tvCancel.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                    beanList.clear();
                } else {

                    // This loop only logs each row's picture value and changes nothing.
                    for (int i = 0; i < list.size(); i++) {
                        LogUtil.i("===== i:" + i);
                        LogUtil.i("MySa;esModelActivity_pic:" + list.get(i).getModel_pic());
                    }
                    // Any edit mode in progress ends here because the buttons are reset and the
                    // beans are replaced by the server's objects.
                    tvCancel.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                    llAction.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        }) {
        });
    }

    /**
     * IDs come from the picker's result extras and are sent as strings; no dialog is shown here,
     * but the getList call on success shows one.
     */
    private void addModel(int brandId, int styleId, int modelId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("brand_id", brandId + "");
        httpParams.put("style_id", styleId + "");
        httpParams.put("model_id", modelId + "");

        EasyHttp.post("sModelOperate/add").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                LoginOutUtils.getCode(s);
                getList();
            }
        }) {
        });
    }

    /**
     * ids is the comma-joined mid string built in onViewClicked; on success the list is reloaded
     * so removed rows disappear.
     */
    private void delete(String ids) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMesage("正在下架...");
        progressDialog.show();
        HttpParams httpParams = new HttpParams();
        httpParams.put("ids", ids);

        EasyHttp.post("sModelOperate/del").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("下架失败:" + e.getMessage() + e.getCode());
                progressDialog.dismiss();
                ToastUtils.showShort(e.getMessage());

            }

            @Override
            public void onSuccess(String response) {
                LoginOutUtils.getCode(response);
                LogUtil.i("下架成功:" + response);
                progressDialog.dismiss();
                getList();
            }
        }) {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does nothing; any missing extra is read as 0 and sent as such.
        if (resultCode == RESULT_OK) {
            addModel(data.getIntExtra("brand_id", 0), data.getIntExtra("style_id", 0), data.getIntExtra("model_id", 0));
        }
    }

    /**
     * The layout carries its own return, edit and add buttons, so the base class's toolbar is
     * turned off.
     */
    @Override
    public boolean showToolBar() {
        return false;
    }

    /**
     * Left empty because the base toolbar is not shown.
     */
    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivRight) {
    }
}
