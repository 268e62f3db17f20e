/*
 * Shows today's task list with a completion bar and percentage. initView binds views, tints the
 * status bar and makes the back icon close the screen; onResume reloads the list from
 * staffTask/listTodayApp each time the screen returns, and a 200 reply rebuilds the adapter and
 * switches between the list and an empty-state view.
 */
package com.zenvotia.dichegou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.TaskAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.TodayTaskBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

/**
 * 今日任务
 */
public class TodayTaskActivity extends YzsBaseActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.lv_task)
    ListView lvTask;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rv_no_data)
    RelativeLayout rvNoData;

    /**
     * Replaced with a new instance on each successful load rather than updated in place.
     */
    private TaskAdapter taskAdapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.mainBlue)
                .init();
        //标题栏返回按钮
        ivReturn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list every time the user comes back
        // to this screen.
        getList();
    }

    /**
     * 获取列表
     */
    private void getList() {
        // Only token parameters are sent; on error the previous list and rate stay on screen and a
        // toast shows the message.
        HttpParams params = new HttpParams();
        EasyHttp.post("staffTask/listTodayApp").params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String str) {
                        LogUtil.i("今日任务获取到的json:" + str);
                        TodayTaskBean todayTaskBean = new DefaultParser<TodayTaskBean>().parser(str, TodayTaskBean.class);
                        if (todayTaskBean.getCode()==200){
                            List<TodayTaskBean.DataBean.ListBean> list = todayTaskBean.getData().getList();
                            // The adapter is set even for a null or empty list, before visibility
                            // is chosen, so rows from an earlier load are always replaced.
                            taskAdapter=new TaskAdapter(list, TodayTaskActivity.this);
                            lvTask.setAdapter(taskAdapter);
                            // Null and empty lists both show rvNoData; zero tasks hides lvTask and
                            // shows the empty view, one or more does the reverse.
                            if (list == null || list.size()==0){
                                lvTask.setVisibility(View.GONE);
                                rvNoData.setVisibility(View.VISIBLE);
                            }else {
                                lvTask.setVisibility(View.VISIBLE);
                                rvNoData.setVisibility(View.GONE);

                            }
                            // doneRate drives both the bar and the label unchanged, e.g. 40 sets
                            // progress 40 and the text 40%; how full the bar looks depends on its
                            // maximum.
                            progressBarHorizontal.setProgress(todayTaskBean.getData().getDoneRate());
                            tvRate.setText(todayTaskBean.getData().getDoneRate()+"%");
                        }else {
                            ToastUtils.showShort(todayTaskBean.getMsg());
                        }
                    }
                }) {
                });

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_today_task;
    }

    /**
     * No title text is set here; going back is handled by ivReturn in initView.
     */
    @Override
    protected void initTitle(TextView textView, TextView textView1, ImageView imageView) {

    }


}
