/*
 * Shows a paged list of articles fetched from "staffMine/homeNewsList" in a RecyclerView inside a
 * pull-to-refresh / load-more layout. initView binds the views and creates listBeans, the one list
 * that the adapter reads. It wires the two gesture listeners and then starts the first load.
 * Refresh sets page back to 1 and load-more raises it. getHomeNewsList posts the current page and,
 * on success, either replaces or appends items before telling the adapter. Tapping a row opens
 * NewsDetailActivity with that article's id.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.NewsListAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.NewsListBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日爆文列表
 */

public class NewsListActivity extends YzsBaseActivity {

    /**
     * Log tag used by the request error handler; getClass() gives the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.rv_news_list)
    RecyclerView rvNewsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place with
     * clear/addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<NewsListBean> listBeans;
    private NewsListAdapter listAdapter;


    @Override
    protected void initTitle(TextView title, TextView tvRight, ImageView ivIcon) {
        title.setText("资讯列表");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_news_list;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        // Must run before rvNewsList or refresh are touched, since both stay null until bound.
        ButterKnife.bind(this);

        listBeans = new ArrayList<>();

        listAdapter = new NewsListAdapter(listBeans);

        // Vertical, top-to-bottom (not reversed) layout.
        rvNewsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvNewsList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The click position indexes listBeans directly, which lines up because the
                // adapter was built on that same list.
                intent.putExtra("id", listBeans.get(position).getArticle_id());
                intent.setClass(mContext, NewsDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request is sent (and goes back if it fails);
                // the response is appended to the existing items.
                page++;
                getHomeNewsList(false);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and passes true, so a successful reply
                // replaces all current rows.
                page = 1;
                getHomeNewsList(true);
            }
        });

        // The first load is treated as a refresh: page 1, and the list is cleared before it is
        // filled.
        getHomeNewsList(true);
    }

    /**
     * Number of the last page requested, starting at 1, shared by both listeners and the error
     * handler. Example: after two load-mores page is 3; if that request fails it drops back to 2.
     */
    int page = 1;

    /**
     * 获取今日爆文列表
     */
    private void getHomeNewsList(final boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("page", "" + page);

        LogUtil.i("今日爆文参数:" + params.toString());

        // The page param is passed through NetUtil.getTokenParams before posting; CallBackProxy
        // unwraps the ApiResBean envelope so SimpleCallBack receives the inner list.
        EasyHttp.post("staffMine/homeNewsList")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<NewsListBean>>, List<NewsListBean>>(
                        new SimpleCallBack<List<NewsListBean>>() {
                            @Override
                            public void onError(ApiException e) {
                                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                                ToastUtils.showShort(e.getMessage());
                                // A failed request still ends its spinner; a failed page is asked
                                // for again by the next load-more.
                                if (isRefresh) {
                                    refresh.finishRefresh();
                                } else {
                                    page--;
                                    refresh.finishLoadmore();
                                }
                            }

                            @Override
                            public void onSuccess(List<NewsListBean> list) {
                                // Refresh empties the list before adding, while load-more only
                                // appends. Example: 20 rows shown and page 2 returns 10, giving 30
                                // rows; a refresh returning 10 gives 10.
                                if (isRefresh) {
                                    listBeans.clear();
                                    refresh.finishRefresh();
                                } else {
                                    refresh.finishLoadmore();
                                }
                                listBeans.addAll(list);
                                // A full notify is used, so every visible row is rebound after
                                // both refresh and append.
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                ) {
                });
    }
}
