/*
 * Lists the stored user's welfare entries with the same edit, check and delete flow as
 * MyServeActivity. It uses welfare/list and welfareOperate/del, keys rows by each bean's wid, and
 * opens AddWelfareActivity to add an entry. initView binds the views, connects the adapter to
 * beanList and loads page 1. A delete that succeeds, or a RESULT_OK return from the add screen,
 * reloads the list through getList. Requests here show no progress dialog; errors are logged and
 * toasted.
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
import com.zenvotia.dichegou.adapter.MyWelfareAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.MyWelfareBean;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的福利
 */
public class MyWelfareActivity extends YzsBaseActivity {


    /**
     * These fields are assigned by ButterKnife.bind in initView and are null before that call.
     */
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

    private MyWelfareAdapter adapter;

    /**
     * Rows from welfare/list. Edit and check flags are set on these beans, and each load clears
     * and refills this same list.
     */
    private List<MyWelfareBean> beanList;

    private String TAG=this.getClass().getSimpleName();

    /**
     * Left empty, so nothing is set on the title views the base class passes in.
     */
    @Override
    protected void initTitle(TextView leftText, TextView centerText, ImageView rightImage) {

    }

    @Override
    public void initView() {

        // This must run first, because it fills the @BindView fields used below.
        ButterKnife.bind(this);

        // The list is created before the adapter, which is handed this list.
        beanList = new ArrayList<>();

        adapter = new MyWelfareAdapter(beanList);
        // The adapter shows this view when beanList has no rows.
        adapter.setEmptyView(SdEmptyView.getNewInstance(mContext, SdEmptyView.EmptyType.Welfare));
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Only a tap on a row's iv_checked view flips that row's is_checked flag, and only that
        // row is redrawn.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_checked) {
                    if (beanList.get(position).isIs_checked()) {
                        beanList.get(position).setIs_checked(false);
                    } else {
                        beanList.get(position).setIs_checked(true);
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // Initial load; the list stays empty until the request returns.
        getList();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_welfare;
    }


    @OnClick({R.id.iv_return, R.id.tv_cancel, R.id.iv_edit, R.id.iv_add, R.id.tv_add, R.id.tv_all_select, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Leaves edit mode: the add and edit icons come back, the action bar is hidden, and
            // every bean's is_edit is cleared. is_checked flags are kept.
            case R.id.tv_cancel:
                ivAdd.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                llAction.setVisibility(View.GONE);

                for (MyWelfareBean bean : beanList) {
                    bean.setIs_edit(false);
                }
                adapter.notifyDataSetChanged();

                break;
            // Enters edit mode, the reverse of the tv_cancel case.
            case R.id.iv_edit:

                ivAdd.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                llAction.setVisibility(View.VISIBLE);
                for (MyWelfareBean bean : beanList) {
                    bean.setIs_edit(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // Both add controls open AddWelfareActivity with request code 100; onActivityResult
            // reloads on any RESULT_OK.
            case R.id.iv_add:
            case R.id.tv_add:
                Intent intent = new Intent();
                intent.setClass(this, AddWelfareActivity.class);
                startActivityForResult(intent, 100);
                break;
            // Checks every row; rows are unchecked one at a time through iv_checked.
            case R.id.tv_all_select:

                for (MyWelfareBean bean : beanList) {
                    bean.setIs_checked(true);
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_remove:

                // comma-separated ids of the checked items
                String ids = "";
                // is_one keeps the comma out before the first wid, so checked wids 2 and 5 give
                // "2,5". With no row checked, ids stays empty and delete is called with it.
                boolean is_one = true;
                for (int i = 0; i <= beanList.size() - 1; i++) {
                    if (beanList.get(i).isIs_checked()) {
                        if (is_one) {
                            ids += beanList.get(i).getWid();
                            is_one = false;
                        } else {
                            ids += "," + beanList.get(i).getWid();
                        }
                    }
                }

                delete(ids);
                break;
        }
    }

    /**
     * Loads only page 1 of the welfare entries, using the uid read from UserUtil as staff_uid.
     */
    private void getList() {

        int uid = UserUtil.getUserInfoIntVal("uid");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", "1");
        httpParams.put("staff_uid", "" + uid);
        // CallBackProxy unwraps ApiResBean so the callback receives only the list. The trailing
        // empty braces keep the generic types readable at run time.
        EasyHttp.post("welfare/list").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<List<MyWelfareBean>>, List<MyWelfareBean>>(new SimpleCallBack<List<MyWelfareBean>>() {
            @Override
            public void onError(ApiException e) {
                // On failure the rows and header are left as they were.
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<MyWelfareBean> response) {
                // A null list leaves the rows and header untouched.
                if (response == null) {
                    return;
                }
                // Both branches hide tvCancel and llAction, so every reload ends edit mode in the
                // header. An empty result shows only the tvAdd button.
                if (response.size() == 0) {
                    tvCancel.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                    beanList.clear();
                } else {
                    tvCancel.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                    llAction.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(response);
                }
                // With zero rows, this redraw makes the adapter show the empty view.
                adapter.notifyDataSetChanged();
            }
        }) {
        });

    }

    /**
     * Posts the comma-joined wids to welfareOperate/del and reloads the list on success.
     */
    private void delete(String ids) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("ids", ids);
        EasyHttp.post("welfareOperate/del").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                // The raw response string goes to LoginOutUtils.getCode before the reload.
                LoginOutUtils.getCode(response);
                getList();
            }
        }) {
        });
    }

    /**
     * Any RESULT_OK reloads the list, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getList();
        }
    }
}
