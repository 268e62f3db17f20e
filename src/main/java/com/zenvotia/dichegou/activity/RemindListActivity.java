/*
 * Shows a paged list of reminders fetched from the staffMine/cus/remindList endpoint, with
 * pull-to-refresh and load-more. The page field is shared by the refresh listener, the load-more
 * listener and the single request method getData: the listeners reset or advance page, and getData
 * posts it with the token parameters. The callback either replaces the list (page 1) or appends to
 * it, and rolls page back when a later page fails. remindList and remindListAdapter are created on
 * a successful page-1 response and reused for appends, so appending depends on a page 1 having
 * loaded first.
 */
package com.zenvotia.dichegou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.RemindListAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.RemindListBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

public class RemindListActivity extends YzsBaseActivity {

    @BindView(R.id.rv_remind)
    RecyclerView rvRemind;
    @BindView(R.id.refresh_remind_detail)
    SmartRefreshLayout refreshRemindDetail;

    /**
     * Created anew on each successful page-1 response and set on rvRemind; later pages only notify
     * it.
     */
    private RemindListAdapter remindListAdapter;
    /**
     * Null until the first page-1 success, and load-more uses that to decide whether to advance
     * the page.
     */
    private ArrayList<RemindListBean.DataBean> remindList;
    /**
     * One-based page number of the latest request; refresh resets it to 1.
     */
    private int page = 1;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_remind_list;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvSubTitle, ImageView ivTitle) {
        LogUtil.i("initTitle");
        tvTitle.setText("提醒");
    }

    @Override
    public void initView() {
        // Binding has to come first, because getData's callback and the listeners below use
        // rvRemind and refreshRemindDetail.
        ButterKnife.bind(this);
        // The first page is requested at once; page starts at 1, so the response builds the
        // adapter.
        getData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRemind.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        refreshRemindDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so its response replaces the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        refreshRemindDetail.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LogUtil.i("RemindListActivity_onLoadmore()");
                // The page is advanced before the request, so this response counts as the next
                // page. For example, after page 1 it requests and appends page 2. With no page 1
                // loaded yet (its request failed), page 1 is requested again.
                if (remindList != null) page++;
                getData();
            }
        });
    }

    /**
     * 描述： 提醒列表
     */
    private void getData() {
        LogUtil.i("RemindListActivity_getData()");
        HttpParams httpParams = new HttpParams();
        // The page goes out as a string form parameter, and the params are passed through
        // NetUtil.getTokenParams before posting.
        httpParams.put("page", String.valueOf(page));

        // The progress dialog can't be cancelled, so the screen stays blocked until one of the
        // callbacks dismisses it.
        showProgressDialog("加载中...");
        setCancleAble(false);
        EasyHttp.post("staffMine/cus/remindList")
                .params(NetUtil.getTokenParams(httpParams))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        LogUtil.i("onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                        // Only the indicator that started this request, refresh or load-more, is
                        // running, and it is stopped here. A failed later page is given back, so
                        // the next load-more asks for it again.
                        if (refreshRemindDetail.isRefreshing())
                            refreshRemindDetail.finishRefresh();
                        if (refreshRemindDetail.isLoading())
                            refreshRemindDetail.finishLoadmore();
                        if (page > 1) page--;
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (refreshRemindDetail.isRefreshing())
                            refreshRemindDetail.finishRefresh();
                        if (refreshRemindDetail.isLoading())
                            refreshRemindDetail.finishLoadmore();
                        LoginOutUtils.getCode(response);
                        LogUtil.i("RemindListActivity_提醒列表的json:" + response);
                        dismissProgressDialog();
                        // The proxy hands over the raw response string, and this parse decides
                        // success by RemindListBean's own code and msg fields.
                        RemindListBean bean = new DefaultParser<RemindListBean>().parser(response, RemindListBean.class);
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Page 1 replaces both the list and the adapter. A later page, for
                                // example page 3, adds its items to the existing list and
                                // refreshes the current adapter in place.
                                if (page == 1) {
                                    remindList = (ArrayList<RemindListBean.DataBean>) bean.getData();
                                    remindListAdapter = new RemindListAdapter(remindList, RemindListActivity.this);
                                    rvRemind.setAdapter(remindListAdapter);
                                } else {
                                    remindList.addAll(bean.getData());
                                    remindListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-200 code shows the server's message and leaves the list
                                // unchanged, giving a later page back as onError does. A null
                                // parse result is ignored.
                                ToastUtils.showShort(bean.getMsg());
                                if (page > 1) page--;
                            }
                        }
                    }
                }) {});
    }
}
