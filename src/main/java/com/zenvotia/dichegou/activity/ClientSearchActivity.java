/*
 * Searches clients by a typed keyword and lists the matches, paging through results with
 * pull-to-refresh and load-more. A keyboard search, a pull down and a load-more all go through
 * getSearchResult, which posts keyword and page and either replaces or extends clientBeanList, the
 * list the adapter shows. keyword is set only by the keyboard search action; refresh and load-more
 * reuse the last value.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.zenvotia.dichegou.adapter.ClientSearchAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.utils.KeyBoardUtil;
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
 * 搜索客户. The "type" extra picks the list searched (1 售前, any other 售后) and the detail screen a
 * result opens, with "cid" and "name" as ClientFragment does.
 */
public class ClientSearchActivity extends YzsBaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_client)
    RecyclerView rvClient;
    private int type;
    /**
     * Page of the last request, starting at 1: reset to 1 for a new search or a pull, raised by 1
     * for load-more, and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Last submitted search text, already trimmed; null until the first search.
     */
    private String keyword;
    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    private List<ClientBean> clientBeanList;
    private ClientSearchAdapter clientSearchAdapter;
    private String TAG = getClass().getSimpleName();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_client_search;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvMenu, ImageView ivMenu) {

    }

    @Override
    public void initView() {
        // Binding must come first, since every @BindView field is null until this call.
        ButterKnife.bind(this);
        // Defaults to 1 when the caller passes no type.
        type = getIntent().getIntExtra("type", 1);
        etSearch.setHint("请输入客户姓名、手机号或微信号");
        clientBeanList = new ArrayList<>();
        clientSearchAdapter = new ClientSearchAdapter(clientBeanList);
        rvClient.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvClient.setAdapter(clientSearchAdapter);
        SdEmptyView emptyView = SdEmptyView.getNewInstance(mContext, SdEmptyView.EmptyType.NoClient);
        emptyView.setText("没有找到相关客户");
        // Shown by the adapter when clientBeanList has no items.
        clientSearchAdapter.setEmptyView(emptyView);
        clientSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes clientBeanList directly, the same list the adapter draws.
                intent.putExtra("cid", clientBeanList.get(position).getCid());
                intent.putExtra("name", clientBeanList.get(position).getName());
                if (type == 1) {
                    intent.setClass(mContext, ClientDetailActivity.class);
                } else {
                    intent.setClass(mContext, ClientAfterDetailActivity.class);
                }
                startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query, and only with non-blank text. The method
                // returns true for every action, so the editor's own handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        KeyBoardUtil.getINSTANCE().closeKeyboard(ClientSearchActivity.this);
                        // A new keyword starts again at page 1 and replaces the old results.
                        page = 1;
                        getSearchResult(true);
                    }
                }
                return true;
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the last keyword from page 1.
                page = 1;
                getSearchResult(true);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request, and onError lowers it again if the request
                // fails.
                page++;
                getSearchResult(false);
            }
        });
    }

    /**
     * Searches the same list as the client tab, by keyword; page 1 replaces the results, later
     * pages append.
     */
    private void getSearchResult(final boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        params.put("page", "" + page);
        EasyHttp.post(type == 1 ? "staffMine/cus/beforeList" : "staffMine/cus/afterList")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<ClientBean>>, List<ClientBean>>(new SimpleCallBack<List<ClientBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        // A failed refresh leaves the current results in place.
                        if (isRefresh) {
                            refresh.finishRefresh();
                        } else {
                            // Undoes the increment so the next load-more asks for the same page: a
                            // failed page 3 leaves page at 2, and the retry requests 3 again.
                            page--;
                            refresh.finishLoadmore();
                        }
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ClientBean> clientBeans) {
                        // The list stays hidden behind tvInfo until the first successful search.
                        if (refresh.getVisibility() == View.GONE) {
                            refresh.setVisibility(View.VISIBLE);
                            tvInfo.setVisibility(View.GONE);
                        }
                        if (isRefresh) {
                            // Cleared here rather than before the request, so the old results stay
                            // visible until the new page 1 arrives.
                            clientBeanList.clear();
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadmore();
                        }
                        // An empty page adds nothing and only redraws.
                        clientBeanList.addAll(clientBeans);
                        clientSearchAdapter.notifyDataSetChanged();
                    }
                }) {
                });
    }
}
