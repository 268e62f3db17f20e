/*
 * Shows one news article. initView reads the article id from the intent and sets up a
 * non-scrolling list, then getNewsInfo posts to "news/info". On success, getData fills the header,
 * a staff/dealer footer card and the content list. Video playback stops on pause, and also when
 * the item that holds the playing video scrolls out of view while not in fullscreen. Back presses
 * go to the video player first. Both share buttons need the newsDetailBean that getData stores;
 * until it arrives they only show a toast.
 */
package com.zenvotia.dichegou.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.NewsDetailAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ContentListBean;
import com.zenvotia.dichegou.bean.NewsDetailBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.PubImgUtil;
import com.zenvotia.dichegou.utils.ShareUtils;
import com.zenvotia.dichegou.utils.TodayTaskUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.CircleImageView;
import com.zenvotia.dichegou.view.ViewUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends YzsBaseActivity {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Filled from the "id" extra, or from "detailId" as a fallback. Zero means neither extra was
     * present.
     */
    private int id;

    private List<ContentListBean> contentListBeans = null;
    private NewsDetailAdapter newsDetailAdapter = null;
    /**
     * Stays null until the request succeeds and getData stores the result. The share handlers
     * check it before use.
     */
    private NewsDetailBean newsDetailBean;

    @Override
    protected void initTitle(TextView tvTitle, TextView tvRightTitle, ImageView ivRight) {
        tvTitle.setText("资讯详情");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @BindView(R.id.tv_news_top_newsInfoAct)
    TextView tvNewsTopNewsInfoAct;
    @BindView(R.id.sl_top)
    TextView slTop;
    @BindView(R.id.iv_photo_newsInfoAct)
    CircleImageView ivPhotoNewsInfoAct;
    @BindView(R.id.tv_message_newsInfoAct)
    TextView tvMessageNewsInfoAct;
    @BindView(R.id.tv_time_newsInfoAct)
    TextView tvTimeNewsInfoAct;
    @BindView(R.id.tv_job_newsInfoAct)
    TextView tvJobNewsInfoAct;
    @BindView(R.id.rl_user_info_newsInfoAct)
    RelativeLayout rlUserInfoNewsInfoAct;
    @BindView(R.id.rv_news_newsInfoAct)
    RecyclerView rvNewsNewsInfoAct;
    @BindView(R.id.scrollview_newsInfoAct)
    NestedScrollView scrollviewNewsInfoAct;

    @Override
    public void initView() {
        // Clears the window background so it is not drawn beneath the layout.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // Returning here skips creating the list and adapter, so no request is ever sent for a
        // missing intent or id.
        if (getIntent() == null) {
            return;
        }
        // Example: an intent with only detailId=42 gives id 42. An intent with neither extra
        // leaves 0, and the method returns.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            id = getIntent().getIntExtra("detailId", 0);
        }
        if (id == 0) {
            return;
        }
        // The logged-in user's uid is sent to the server as staff_uid.
        int uid = UserUtil.getUserInfoIntVal("uid");
        contentListBeans = new ArrayList<>();
        newsDetailAdapter = new NewsDetailAdapter(contentListBeans);
        // Vertical scrolling is turned off so that the enclosing NestedScrollView does all the
        // scrolling for the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;// 禁止滑动
            }
        };

        ViewUtil.setRecyclerViewList(layoutManager, newsDetailAdapter, rvNewsNewsInfoAct, 10);

        // Makes the title focusable in touch mode and gives it focus, which places focus at the
        // top of the page.
        tvNewsTopNewsInfoAct.setFocusableInTouchMode(true);
        tvNewsTopNewsInfoAct.requestFocus();

        getNewsInfo(uid);
    }

    /**
     * Ignores a null result. Otherwise it stores the bean for sharing and fills the views, reading
     * getInfo, getStaffInfo and getDeaInfo without null checks.
     */
    private void getData(NewsDetailBean newsDetailBean) {
        if (newsDetailBean == null) {
            return;
        }
        this.newsDetailBean = newsDetailBean;
        tvNewsTopNewsInfoAct.setText(newsDetailBean.getInfo().getTitle());
        PubImgUtil.loadItemImg(newsDetailBean.getStaffInfo().getPhoto(), ivPhotoNewsInfoAct);
        tvMessageNewsInfoAct.setText(newsDetailBean.getStaffInfo().getName());
        tvJobNewsInfoAct.setText(newsDetailBean.getStaffInfo().getType_name());
        tvTimeNewsInfoAct.setText(newsDetailBean.getInfo().getCreate_time());

        // Old footers are removed first, so calling this again still leaves exactly one footer
        // card.
        newsDetailAdapter.removeAllFooterView();
        // Inflates the footer with the list's parent to get layout params, but does not attach it
        // there. The adapter adds it in addFooterView.
        View foot = LayoutInflater.from(this).inflate(R.layout.footview_news_detail, (ViewGroup) rvNewsNewsInfoAct.getParent(), false);
        CircleImageView civHeadFoot = foot.findViewById(R.id.civ_head_foot);
        TextView tvNameFoot = foot.findViewById(R.id.tv_name_foot);
        TextView tvJobFoot = foot.findViewById(R.id.tv_job_foot);
        TextView tvStoreNameFoot = foot.findViewById(R.id.tv_store_name_foot);
        TextView tvMainFoot = foot.findViewById(R.id.tv_main_foot);
        TextView tvAddressFoot = foot.findViewById(R.id.tv_address_foot);
        PubImgUtil.loadItemImg(newsDetailBean.getStaffInfo().getPhoto(), civHeadFoot);
        tvNameFoot.setText(newsDetailBean.getStaffInfo().getName());
        tvJobFoot.setText(newsDetailBean.getStaffInfo().getType_name());
        tvStoreNameFoot.setText("4S店:  " + newsDetailBean.getDeaInfo().getName());
        tvMainFoot.setText("主营:  " + newsDetailBean.getDeaInfo().getMain_brand());
        tvAddressFoot.setText("地址:  " + newsDetailBean.getDeaInfo().getAddress());
        newsDetailAdapter.addFooterView(foot);


        // Items are replaced only when the server sends a non-empty content list. Otherwise the
        // list keeps what it had, which starts out empty.
        if (newsDetailBean.getInfo().getContent_list() != null && newsDetailBean.getInfo().getContent_list().size() > 0) {
            contentListBeans.clear();
            contentListBeans.addAll(newsDetailBean.getInfo().getContent_list());
            newsDetailAdapter.notifyDataSetChanged();

            // 处理播放视频逻辑
            rvNewsNewsInfoAct.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // When a detached item's player holds the data source that is currently
                    // playing, all videos are released. The exception is a current player in
                    // fullscreen, so playback survives the switch to fullscreen.
                    JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer_newsDetailVideo);
                    if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video whenever the screen is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressedSupport() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @OnClick({R.id.ll_wechat_share, R.id.ll_wechat_circle_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_share:
                if (newsDetailBean == null) {
                    ToastUtils.showShort("还未获取到资讯详情");
                    return;
                }
                // Example: uid 7 and article 15 give the path followed by
                // "?staff_uid=7&id=15&uid=7". The same uid fills both staff_uid and uid.
                String uid1 = UserUtil.getUid() + "";
                String articleId = newsDetailBean.getInfo().getArticle_id() + "";

                LogUtil.i("获取到的路径:" + DcgApp.xiaoChengXuNewsPATH + "?staff_uid=" + uid1 + "&id=" + articleId + "&uid=" + uid1);
                String shareUrl = DcgApp.xiaoChengXuNewsPATH + "?staff_uid=" + uid1 + "&id=" + articleId + "&uid=" + uid1;
                new ShareUtils(this).getShareDetail(this, "news", articleId, uid1, shareUrl, false);
                // The daily "news" task is marked done with the article id as soon as the share is
                // started.
                TodayTaskUtils.finishTask("news", articleId);
                break;
            case R.id.ll_wechat_circle_share:
                if (newsDetailBean == null) {
                    ToastUtils.showShort("还未获取到资讯详情");
                    return;
                }
                // This share passes only the article id and uid, with no prebuilt URL.
                String articleId1 = newsDetailBean.getInfo().getArticle_id() + "";

                new ShareUtils(this).getShareNewsDetail(this, "news", articleId1, UserUtil.getUid() + "");
                TodayTaskUtils.finishTask("news", articleId1);
                break;
            default:
                break;
        }
    }


    /**
     * Sends staff_uid and id, together with the parameters NetUtil.getTokenParams adds.
     * CallBackProxy unwraps ApiResBean so that onSuccess receives a NewsDetailBean.
     */
    private void getNewsInfo(int uid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("staff_uid", uid + "");
        httpParams.put("id", id + "");
        EasyHttp.post("news/info")
                .params(NetUtil.getTokenParams(httpParams))
                .execute(new CallBackProxy<ApiResBean<NewsDetailBean>, NewsDetailBean>(new SimpleCallBack<NewsDetailBean>() {

                    @Override
                    public void onError(ApiException e) {

                        // On error the code and message are logged and shown as a toast, and the
                        // screen stays unfilled.
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());

                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(NewsDetailBean bean) {
                        // Runs getData only when the request succeeds.
                        getData(bean);
                    }
                }) {
                });
    }
}
