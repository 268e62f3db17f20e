/*
 * Searches dealers by keyword and shows paged results in a pull-to-refresh list. Tapping a dealer
 * returns its id and name to the caller as the activity result. A keyboard search, a pull-down
 * refresh and a load-more all go through getSearchResult, which reads the shared page and keyword
 * fields. Its boolean chooses whether the response replaces the list or is appended. page is read
 * when the request is built, so callers set it first.
 */
package com.zenvotia.dichegou.activity;

import android.app.Activity;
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
import com.zenvotia.dichegou.adapter.DealerSearchAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.DealerSearchBean;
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

public class DealerSearchActivity extends YzsBaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_company_list)
    RecyclerView rvCompanyList;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Same list instance given to the adapter, so clear and addAll followed by notify update the
     * view.
     */
    private List<DealerSearchBean> beanList;
    private DealerSearchAdapter dealerSearchAdapter;
    /**
     * Page number sent with every request; search and refresh reset it to 1, and load-more raises
     * it.
     */
    private int page = 1;
    /**
     * Last searched keyword, reused by refresh and load-more so they page the same query even if
     * the field text has changed since.
     */
    private String keyword;

    private String TAG=getClass().getSimpleName();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_dealer_search;
    }

    @Override
    protected void initTitle(TextView tv_title, TextView tv_menu, ImageView imageView) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        etSearch.setHint("请输入精准的公司名称或者4S店名称");
        beanList = new ArrayList<>();
        dealerSearchAdapter = new DealerSearchAdapter(beanList);
        rvCompanyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvCompanyList.setAdapter(dealerSearchAdapter);
        // Shown by the adapter while beanList has no rows.
        dealerSearchAdapter.setEmptyView(SdEmptyView.getNewInstance(mContext,SdEmptyView.EmptyType.DealerSearch));
        dealerSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads the extras "deaid" and "name"; RESULT_OK marks a choice, while
                // cancel finishes without setting a result.
                intent.putExtra("deaid", beanList.get(position).getDea_id());
                intent.putExtra("name", beanList.get(position).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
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
                // Only the search action with non-empty text starts a query. Returning true
                // consumes every editor action, so other actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        keyword = text;
                        KeyBoardUtil.getINSTANCE().closeKeyboard(DealerSearchActivity.this);
                        // A new search restarts at page 1 and replaces the old results.
                        page = 1;
                        getSearchResult(keyword, true);
                    }
                }
                return true;
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so getSearchResult sends the next one;
                // e.g. after page 1, load-more asks for page 2, and a failure puts it back to 1.
                page++;
                getSearchResult(keyword, false);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getSearchResult(keyword, true);
            }
        });
    }

    /**
     * str is the query; the page comes from the field. IsRefresh true clears the list and replaces
     * it, false appends to it.
     */
    private void getSearchResult(String str, final boolean IsRefresh) {
        HttpParams params = new HttpParams();
        params.put("keyword", str);
        params.put("page", "" + this.page);
        EasyHttp.post("dealer/search")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<DealerSearchBean>>, List<DealerSearchBean>>(new SimpleCallBack<List<DealerSearchBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: "+e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                        // Ends the spinner; a failed load-more gives its page back for the next try.
                        if (IsRefresh) {
                            refresh.finishRefresh();
                        } else {
                            page--;
                            refresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onSuccess(List<DealerSearchBean> companyBeen) {
                        // The first successful response shows the list container and hides tvInfo.
                        if (refresh.getVisibility() == View.GONE) {
                            refresh.setVisibility(View.VISIBLE);
                            tvInfo.setVisibility(View.GONE);
                        }
                        if (IsRefresh) {
                            // Clearing waits for the response, so old rows stay visible during a
                            // refresh and remain if it fails.
                            beanList.clear();
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadmore();
                        }
                        // An empty page adds nothing.
                        beanList.addAll(companyBeen);
                        dealerSearchAdapter.notifyDataSetChanged();
                    }
                }) {});
    }

}
