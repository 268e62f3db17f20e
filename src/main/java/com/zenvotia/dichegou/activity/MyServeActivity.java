/*
 * Shows the stored user's services in a list, lets the user enter an edit mode to check rows and
 * delete them, and opens AddServeActivity to add one. initView binds the views, connects the
 * adapter to beanList and loads the list through getList. A delete that succeeds, or a RESULT_OK
 * return from the add screen, reloads the list through getList. Edit state is held in two places:
 * the header (which icons and the action bar are visible) and each bean's is_edit flag. Check
 * state lives in each bean's is_checked flag, and the adapter is notified after every change to
 * these flags.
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
import com.zenvotia.dichegou.adapter.MyServeAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.MyServeBean;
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
 * 我的服务
 */
public class MyServeActivity extends YzsBaseActivity {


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


    private MyServeAdapter adapter;

    /**
     * Rows as last returned by service/list. Edit and check flags are set on these beans directly,
     * and each load clears and refills this same list rather than replacing it.
     */
    private List<MyServeBean> beanList;

    private String TAG=this.getClass().getSimpleName();
    /**
     * Left empty, so this screen sets nothing on the title views the base class passes in.
     */
    @Override
    protected void initTitle(TextView leftText, TextView centerText, ImageView rightImage) {

    }

    @Override
    public void initView() {

        // This must run first, because it fills the @BindView fields that the following lines use.
        ButterKnife.bind(this);

        // The list is created before the adapter, which is handed this list; the rest of the class
        // mutates it in place.
        beanList = new ArrayList<>();

        adapter = new MyServeAdapter(beanList);
        // The adapter shows this view when beanList has no rows.
        adapter.setEmptyView(SdEmptyView.getNewInstance(mContext, SdEmptyView.EmptyType.Serve));
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Only a tap on a row's iv_checked view flips that row's is_checked flag. position is the
        // row's index in beanList, and only that row is redrawn.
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
        return R.layout.activity_my_serve;
    }


    /**
     * One handler for every header and action-bar click, chosen by view id.
     */
    @OnClick({R.id.iv_return, R.id.tv_cancel, R.id.iv_edit, R.id.iv_add, R.id.tv_add, R.id.tv_all_select, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Leaves edit mode: the add and edit icons come back, the cancel text and action bar
            // are hidden, and every bean's is_edit is cleared so rows redraw in normal form.
            // is_checked flags are left as they are.
            case R.id.tv_cancel:
                ivAdd.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                llAction.setVisibility(View.GONE);

                for (MyServeBean bean : beanList) {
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
                for (MyServeBean bean : beanList) {
                    bean.setIs_edit(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // The header icon and the empty-state button both open the add screen. Request code
            // 100 is not checked on return; any RESULT_OK reloads the list.
            case R.id.iv_add:
            case R.id.tv_add:

                Intent intent = new Intent();
                intent.setClass(this, AddServeActivity.class);
                startActivityForResult(intent, 100);
                break;
            // Checks every row. There is no uncheck-all, so rows are unchecked one at a time
            // through iv_checked.
            case R.id.tv_all_select:

                for (MyServeBean bean : beanList) {
                    bean.setIs_checked(true);
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_remove:

                // comma-separated ids of the checked items
                String ids = "";
                // is_one keeps the comma out before the first id. For example, checked sids 3, 7
                // and 9 give "3,7,9". If no row is checked, ids stays empty and nothing is deleted.
                boolean is_one = true;
                for (int i = 0; i <= beanList.size() - 1; i++) {
                    if (beanList.get(i).isIs_checked()) {
                        if (is_one) {
                            ids += beanList.get(i).getSid();
                            is_one = false;
                        } else {
                            ids += "," + beanList.get(i).getSid();
                        }
                    }
                }
                if (ids.isEmpty()) {
                    ToastUtils.showShort("请选择要删除的服务");
                    break;
                }
                // Reached only when at least one sid was collected.
                delete(ids);
                break;
        }
    }

    /**
     * Loads only page 1 of the services. staff_uid is the uid read from UserUtil, sent as a
     * string.
     */
    private void getList() {
        int uid = UserUtil.getUserInfoIntVal("uid");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", "1");
        httpParams.put("staff_uid", "" + uid);
        // Both callbacks dismiss this dialog.
        showProgressDialog("正在获取服务...");
        // CallBackProxy parses the body as ApiResBean and hands only its list to the
        // SimpleCallBack. The empty braces at the end make it an anonymous subclass, which keeps
        // its generic types readable at run time.
        EasyHttp.post("service/list").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<List<MyServeBean>>, List<MyServeBean>>(new SimpleCallBack<List<MyServeBean>>() {
            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                // Logs the message and code run together, then toasts the message. Rows and header
                // stay as they were.
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<MyServeBean> response) {
                dismissProgressDialog();
                // A null list leaves the rows and header untouched.
                if (response == null) {
                    return;
                }
                // Both branches hide tvCancel and llAction, so every reload also takes the header
                // out of edit mode. An empty result shows only the tvAdd button; otherwise the add
                // and edit icons are shown.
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
     * Posts the comma-joined sids to serviceOperate/del and reloads the list on success.
     */
    private void delete(String ids) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("ids", ids);


        showProgressDialog("正在删除服务...");
        EasyHttp.post("serviceOperate/del").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                // The raw response string goes to LoginOutUtils.getCode before anything else.
                LoginOutUtils.getCode(response);

                // The dialog is dismissed before getList, which shows its own.
                dismissProgressDialog();
                getList();
            }
        }) {
        });
    }

    /**
     * Any RESULT_OK reloads the list, whatever the request code. Any other result, including
     * backing out, leaves the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getList();
        }
    }
}
