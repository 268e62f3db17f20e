/*
 * Shows the clue, customer and business counts for a date range, along with a paged ranking list
 * whose rows open a detail screen. The range starts as today, and the rl_time row opens
 * RadarSelTimeActivity, whose result replaces the range and reloads. Pull-to-refresh, load-more,
 * the first load of each view and a new range all go through getRadarList. getRadarList posts the
 * range and page number and on success updates the three counters, then either replaces or extends
 * rankingBeanList. The shared state is page, startTime, endTime and rankingBeanList, which is held
 * by the adapter.
 */
package com.zenvotia.dichegou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.RadarDetailActivity;
import com.zenvotia.dichegou.activity.RadarSelTimeActivity;
import com.zenvotia.dichegou.adapter.RankingAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.RadarBean;
import com.zenvotia.dichegou.bean.RankingBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.ScreenUtil;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 雷达界面
 */

public class RadarFragment extends BaseFragment
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clues)
    TextView tvClues;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.iv_jump)
    ImageView ivJump;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.refresh_radar)
    SmartRefreshLayout refresh_radar;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;

    Unbinder unbinder;

    private String TAG = getClass().getSimpleName();

    private RankingAdapter rankingAdapter;

    private List<RankingBean> rankingBeanList;
    private String startTime;
    private String endTime;
    /**
     * The 1-based page sent to the server. It is reset to 1 before each refresh and raised before
     * each load-more, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Request code for the time picker, checked again in onActivityResult.
     */
    private int REQUEST_TIME = 100;

    public static RadarFragment newInstance()
    {
        Bundle args = new Bundle();
        RadarFragment fragment = new RadarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.fg_radar;
    }

    @Override
    protected void initView(View inflate)
    {
        unbinder = ButterKnife.bind(this, inflate);
        //设置状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        tvTitle.setLayoutParams(layoutParams);

        rlTime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getContext(), RadarSelTimeActivity.class);
                // Started from the fragment, so the picker's result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_TIME);
            }
        });

        // The range, list, adapter, layout manager and click listener are built once, so a
        // rebuilt view keeps the chosen range. Later calls only notify the adapter.
        if (rankingAdapter == null)
        {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1, and no zero-padding is added. For
            // example, year Y with MONTH 2 and day 5 gives "Y-3-5".
            startTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            // Equal start and end values ask for a range of just today.
            endTime = startTime;

            rankingBeanList = new ArrayList<>();
            rankingAdapter = new RankingAdapter(rankingBeanList);
            rvRanking.setAdapter(rankingAdapter);

            rankingAdapter.setEmptyView(SdEmptyView.getNewInstance(getContext(), SdEmptyView.EmptyType.Radar));

            //设置RecyclerView的布局样式
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvRanking.setLayoutManager(manager);


            rankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    Intent intent = new Intent();

                    // The position indexes rankingBeanList in the order the adapter shows it. The
                    // clicked row's uid and nickname go out under the keys "uid" and "nickName".
                    intent.putExtra("uid", rankingBeanList.get(position).getUid());
                    intent.putExtra("nickName", rankingBeanList.get(position).getNickname());
                    intent.setClass(getContext(), RadarDetailActivity.class);
                    startActivity(intent);
                }
            });
        }
        else
        {
            rankingAdapter.notifyDataSetChanged();
        }

        //下拉刷新
        refresh_radar.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // A refresh starts again from page 1, and getRadarList(true) replaces the list
                // only once the response succeeds.
                page = 1;
                getRadarList(true);
            }
        });

        //加载更多
        refresh_radar.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout)
            {
                // Raised before the request, so the request asks for the next page. onError gives
                // the page back if it fails.
                page++;
                getRadarList(false);
            }
        });

        // Each load of the view starts at page 1 of the range, today's the first time.
        page = 1;
        getRadarList(true);
    }

    @Override
    protected void immersionInit(ImmersionBar immersionBar)
    {
        immersionBar.statusBarColor(R.color.mainBlue).navigationBarColor(R.color.mainBlue);
    }

    @Override
    protected void initLogic()
    {

    }

    @Override
    public boolean showToolBar()
    {
        return false;
    }

    /**
     * Sends start_time, end_time and page, with the token fields added by NetUtil.getTokenParams,
     * and handles the reply asynchronously. isRefresh chooses which indicator to finish and
     * whether success clears the list first. A failure leaves the list as it was, so a failed
     * refresh keeps the old rows.
     */
    private void getRadarList(final boolean isRefresh)
    {
        HttpParams params = new HttpParams();
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // Sent as text, so page 3 goes out as "3".
        params.put("page", "" + page);
        LogUtil.i("RadarFragment_getRadarList()参数:" + params.toString());

        // CallBackProxy unwraps ApiResBean<RadarBean> so that SimpleCallBack receives the
        // RadarBean. The empty braces at the end make an anonymous subclass, whose type arguments
        // can then be read at runtime through reflection.
        EasyHttp.post("staffMine/radarList")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<RadarBean>, RadarBean>(new SimpleCallBack<RadarBean>()
                {
                    @Override
                    public void onError(ApiException e)
                    {
                        LogUtil.i("获取雷达列表_onError():" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                        // The indicator of the request is finished, and a failed load-more gives
                        // its page back, so the next one asks for it again.
                        if (isRefresh)
                        {
                            refresh_radar.finishRefresh();
                        }
                        else
                        {
                            refresh_radar.finishLoadmore();
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(RadarBean radarBean)
                    {
                        LogUtil.i("获取雷达列表_onSuccess()列表数量:" + radarBean.getList().size());
                        LogUtil.i("获取雷达列表_onSuccess()线索:" + radarBean.getLineNum());
                        LogUtil.i("获取雷达列表_onSuccess()客户:" + radarBean.getCustomerNum());
                        LogUtil.i("获取雷达列表_onSuccess()商机:" + radarBean.getBusinessNum());
                        // This loop only logs each row's uid and nickname and does not change the
                        // list.
                        for (int i = 0; i < radarBean.getList().size(); i++)
                        {
                            RankingBean rankingBean = radarBean.getList().get(i);
                            LogUtil.i("radarfragment_rankingBean.getUid():" + rankingBean.getUid());
                            LogUtil.i("radarfragment_rankingBean.getNickname():" + rankingBean.getNickname());
                        }

                        // The counters are replaced on every success, refresh or load-more, with
                        // the totals from the latest response.
                        tvClues.setText(radarBean.getLineNum() + "");
                        tvBusiness.setText(radarBean.getBusinessNum() + "");
                        tvClient.setText(radarBean.getCustomerNum() + "");

                        if (isRefresh)
                        {
                            // Clearing before the addAll below makes a refresh replace the list. A
                            // load-more keeps it, so 10 rows plus a second page of 10 gives 20.
                            rankingBeanList.clear();
                            refresh_radar.finishRefresh();
                        }
                        else
                        {
                            refresh_radar.finishLoadmore();
                        }

                        rankingBeanList.addAll(radarBean.getList());
                        rankingAdapter.notifyDataSetChanged();
                    }
                })
                {
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker changes the range. A cancel keeps the current range
        // and rows.
        if (requestCode == REQUEST_TIME && resultCode == Activity.RESULT_OK)
        {
            //获取时间选择的时间
            String checkTime = data.getStringExtra("checkTime");
            tvCheckTime.setText(checkTime);

            //设置排序时间
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            //获取雷达排名列表，从第一页开始
            page = 1;
            // The new range is loaded from page 1, and the refresh replaces the rows from the old
            // range.
            getRadarList(true);
        }
    }
}
