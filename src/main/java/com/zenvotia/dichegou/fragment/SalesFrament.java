/*
 * Shows a screen with three counts, a list of news items and shortcuts to poster screens. initView
 * binds the views, pushes the title below the status bar and picks one of two endpoints from the
 * stored user's "type" value. It then calls getInfo, which posts the token parameters to that
 * endpoint and, on success, fills the counts and the news list. Taps on the hot and poster rows
 * open list screens, and each poster image opens the detail screen with a position extra.
 */
package com.zenvotia.dichegou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.NewsListActivity;
import com.zenvotia.dichegou.activity.PosterDetailActivity;
import com.zenvotia.dichegou.activity.PosterListActivity;
import com.zenvotia.dichegou.adapter.SalesHotAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.NewsBean;
import com.zenvotia.dichegou.bean.SalesBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.ScreenUtil;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.ViewUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SalesFrament extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_clues)
    TextView tvClues;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_poster2)
    ImageView ivPoster2;
    @BindView(R.id.iv_poster1)
    ImageView ivPoster1;
    @BindView(R.id.iv_poster3)
    ImageView ivPoster3;
    /**
     * Tag for the debug log written in getInfo's onError.
     */
    private String TAG = this.getClass().getSimpleName();
    private SalesHotAdapter salesHotAdapter;
    private List<Integer>integerList;
    /**
     * Backing list of salesHotAdapter. It is created once, on the first successful response, and
     * later responses change it in place, so the adapter keeps seeing the same list.
     */
    private List<NewsBean>newsBeanList;
    /**
     * The stored user's "type" value; 1 selects the homeBefore endpoint.
     */
    private int type;
    /**
     * Relative path of the endpoint; set in initView before getInfo reads it.
     */
    private String url;


    /**
     * The argument Bundle stays empty; nothing here reads fragment arguments.
     */
    public static SalesFrament newInstance() {
        Bundle args = new Bundle();

        SalesFrament fragment = new SalesFrament();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fg_sales;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected boolean immersionEnabled() {
        return true;
    }

    @Override
    protected void immersionInit(ImmersionBar mImmersionBar) {
        // Colours both the status bar and the navigation bar with mainBlue.
        mImmersionBar.statusBarColor(R.color.mainBlue).navigationBarColor(R.color.mainBlue).init();
    }

    @Override
    protected void initView(View view) {
        // Binding must run before any view field is used below; the returned Unbinder is kept in
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        // The cast needs tvTitle's parent to be a LinearLayout, or it throws ClassCastException.
        // The top margin equals the status bar height, so the title sits under the status bar when
        // immersion is enabled.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        tvTitle.setLayoutParams(layoutParams);
        // Only a value of exactly 1 selects homeBefore; every other value, e.g. 0 or 2, selects
        // homeAfter.
        type = UserUtil.getUserInfoIntVal("type");
        if(type==1){
            url = "staffMine/homeBefore";
        }else {
            url = "staffMine/homeAfter";
        }
        // Must run after url is set, since getInfo posts to it.
        getInfo();
    }

    /**
     * Posts to url with the parameters returned by NetUtil.getTokenParams. CallBackProxy unwraps
     * the ApiResBean reply to its SalesBean, which then reaches onSuccess; on failure onError runs
     * instead.
     */
    private void getInfo() {
        LogUtil.i("salesfragment界面_getInfo()");
        LogUtil.i("salesfragment界面_url:"+url);
        EasyHttp.post(url).params(NetUtil.getTokenParams(new HttpParams()))
                .execute(new CallBackProxy<ApiResBean<SalesBean>, SalesBean>(new SimpleCallBack<SalesBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure only logs and shows a toast; the counts and list keep their
                        // previous content.
                        Log.d(TAG, "onError: " + e.getMessage()+e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(SalesBean response) {
                        LogUtil.i("salesfragment_onSuccess()");
                        // The string concatenation makes each count a CharSequence, so setText
                        // never takes an int count as a string resource id.
                        tvClues.setText(response.getLineNum()+"");
                        tvClient.setText(response.getCustomerNum()+"");
                        tvBusiness.setText(response.getBusinessNum()+"");
                                // The adapter is created once, with the list it shows. Later
                                // responses replace that list's news and redraw it.
                                if (null == salesHotAdapter) {
                                    // First response: a null or empty news list leaves the new
                                    // list empty.
                                    newsBeanList = new ArrayList<>();
                                    if(response.getNewsList()!=null&&response.getNewsList().size()!=0) {
                                        newsBeanList.addAll(response.getNewsList());
                                    }
                                    salesHotAdapter = new SalesHotAdapter(newsBeanList);
                                    // Passes the new adapter and rvHot to ViewUtil to set up the
                                    // list view.
                                    ViewUtil.setRecyclerViewList(getContext(), salesHotAdapter, rvHot);
                                } else {
                                    // Later responses: clearing first drops the old items, and a
                                    // null news list leaves the list empty. notifyDataSetChanged
                                    // then redraws the whole list.
                                    newsBeanList.clear();
                                    if(response.getNewsList()!=null) {
                                        newsBeanList.addAll(response.getNewsList());
                                    }
                                    salesHotAdapter.notifyDataSetChanged();
                                }
                    }
                }){
                });
    }

    /**
     * Does nothing; all loading starts in initView.
     */
    @Override
    protected void initLogic() {

    }

    /**
     * One handler serves all five ids, dispatched by the clicked view's id.
     */
    @OnClick({R.id.rl_hot, R.id.rl_poster,R.id.iv_poster2,R.id.iv_poster1,R.id.iv_poster3})
    public void onViewClicked(View view) {
        // Shared by the three poster cases, each of which builds a fresh Intent.
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_hot:
                startActivity(new Intent(getContext(), NewsListActivity.class));
                break;
            case R.id.rl_poster:
                startActivity(new Intent(getContext(), PosterListActivity.class));
                break;
            // The position extra follows the case, not the digit in the id: iv_poster2 sends 0,
            // iv_poster1 sends 1 and iv_poster3 sends 2.
            case R.id.iv_poster2:
                intent = new Intent();
                intent.putExtra("position", 0);
                intent.setClass(getContext(), PosterDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_poster1:
                intent = new Intent();
                intent.putExtra("position", 1);
                intent.setClass(getContext(), PosterDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_poster3:
                intent = new Intent();
                intent.putExtra("position", 2);
                intent.setClass(getContext(), PosterDetailActivity.class);
                startActivity(intent);
                break;
        }
    }
}
