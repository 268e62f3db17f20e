/*
 * Shows one user's browsing record on two levels: a header with nickname, last interaction, city,
 * avatar and the chain of sources that led them in, and a paged list of behaviour rows below it.
 * initTitle reads the uid and nickname from the intent, and initView's first load uses that uid.
 * Pull-to-refresh resets the shared page counter to 1, and load-more raises it. getRadarInfo sends
 * the page, rebuilds the header only when page is 1, and appends rows for every page. The click
 * handler, the chat button and the source dialog read userInfoBean, dataBean and resourceBeanList,
 * which stay empty until a page-1 load succeeds.
 */
package com.zenvotia.dichegou.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.RadarDetailAdapter;
import com.zenvotia.dichegou.adapter.SourceAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.BehaviorBean;
import com.zenvotia.dichegou.bean.ClientPreInfoBean;
import com.zenvotia.dichegou.bean.MyRadarDetailBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.CircleImageView;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.tencent.TIMConversationType;
import com.yzs.yzsbaseactivitylib.util.ActivityGoUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class RadarDetailActivity extends YzsBaseActivity {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.hsv_source)
    HorizontalScrollView hsvSource;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rv_radar_detail)
    RecyclerView rvRadarDetail;
    @BindView(R.id.ll_complete_information)
    LinearLayout llCompleteInformation;
    @BindView(R.id.ll_save_client)
    LinearLayout llSaveClient;
    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;
    @BindView(R.id.refresh_radar_detail)
    SmartRefreshLayout refresh_radar_detail;
    private int uid;//uid passed in through the intent
    private String TAG = getClass().getSimpleName();
    /**
     * 1-based page sent with each request. Refresh sets it to 1, load-more raises it before
     * asking, and a failed load-more lowers it again.
     */
    private int page = 1;
    private RadarDetailAdapter radarDetailAdapter;
    /**
     * Backing list for the behaviour adapter. It is cleared only by a successful page-1 load and
     * appended to by every successful load.
     */
    private List<MyRadarDetailBean.DataBean.ListBean> behaviorBeanList;
    /**
     * Source chain from the last page-1 load. It feeds the summary text and the source dialog's
     * adapter.
     */
    private List<MyRadarDetailBean.DataBean.ResourceListBean> resourceBeanList;

    private MyRadarDetailBean radarDetailBean;
    /**
     * Built on the first tap of tv_detail and reused after that.
     */
    private Dialog dialog;
    /**
     * Null until a page-1 load succeeds. The "complete information" and "send message" clicks
     * check for it before use.
     */
    private MyRadarDetailBean.DataBean.UserInfoBean userInfoBean;
    private String nickName;
    /**
     * Set together with userInfoBean, so it is non-null whenever that guard passes. It supplies
     * the cusID extra.
     */
    private MyRadarDetailBean.DataBean dataBean;
    private int REQ_EDIT = 0x97;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_radar_detail;
    }

    @Override
    protected void initTitle(TextView tv_title, TextView tv_subtitle, ImageView iv_options) {
        if (getIntent() != null) {
            // A missing extra gives uid 0, which is still sent to the server.
            uid = getIntent().getIntExtra("uid", 0);
            nickName = getIntent().getStringExtra("nickName");
            // The title puts the nickname from the intent in front of the fixed label.
            tv_title.setText(nickName + "浏览行为");
        } else {
            tv_title.setText("浏览行为");
        }
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        behaviorBeanList = new ArrayList<>();
        resourceBeanList = new ArrayList<>();
        // The adapter is handed this list once. Later clear/addAll calls on the same list,
        // followed by notifyDataSetChanged, update the rows without a new adapter.
        radarDetailAdapter = new RadarDetailAdapter(behaviorBeanList);
        // Shown by the adapter while the behaviour list holds no rows.
        radarDetailAdapter.setEmptyView(SdEmptyView.getNewInstance(this, SdEmptyView.EmptyType.HuDong));
        rvRadarDetail.setAdapter(radarDetailAdapter);
        rvRadarDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // First load, with page still at its initial 1, so the header branch runs.
        getRadarInfo(true, uid);
        refresh_radar_detail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, so the success handler takes the page-1 branch,
                // rebuilds the header and replaces the rows.
                page = 1;
                getRadarInfo(true, uid);
            }
        });

        refresh_radar_detail.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request so the server returns the next page. onError undoes
                // this if the request fails.
                page++;
                getRadarInfo(false, uid);
            }
        });
    }

    /**
     * The refresh flag only decides whether a failure rolls page back. Whether the header is
     * rebuilt depends on page == 1 when the response arrives.
     */
    private void getRadarInfo(final boolean refresh, int uid) {
        LogUtil.i("雷达_用户详情_getRadarInfo");
        HttpParams params = new HttpParams();
        params.put("uid", uid + "");
        params.put("page", page + "");
        LogUtil.i("雷达_用户详情_getRadarInfo:" + params.toString());
        EasyHttp.post("staffMine/radarInfo")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("雷达_用户详情_onError():" + e.getMessage() + e.getCode());
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (!refresh) {
                            page--;
                        }
                        // Only the active indicator is stopped, so a spinner does not stay up
                        // after an error.
                        if (refresh_radar_detail.isRefreshing()) {
                            refresh_radar_detail.finishRefresh();
                        }
                        if (refresh_radar_detail.isLoading()) {
                            refresh_radar_detail.finishLoadmore();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Both indicators are closed before parsing, so the early returns below
                        // still end the pull gesture.
                        if (refresh_radar_detail.isRefreshing()) {
                            refresh_radar_detail.finishRefresh();
                        }
                        if (refresh_radar_detail.isLoading()) {
                            refresh_radar_detail.finishLoadmore();
                        }
                        LoginOutUtils.getCode(s);
                        LogUtil.i("RadarDetailActivity_获取的雷达详情的Json:" + s);
                        radarDetailBean = new DefaultParser<MyRadarDetailBean>().parser(s, MyRadarDetailBean.class);
                        // An unparseable body returns quietly with no toast, and lists and header
                        // stay as they were.
                        if (radarDetailBean==null){
                            return;
                        }
                        // Any code other than 200 shows the server's message and leaves the
                        // current data on screen.
                        if (radarDetailBean.getCode() != 200) {
                            ToastUtils.showShort(radarDetailBean.getMsg());
                            return;
                        }
                        LogUtil.i("雷达_用户详情_onSuccess");
                        // Header fields, the source chain and the row list are replaced only for
                        // the first page. Later pages only append rows.
                        if (page == 1) {
                            userInfoBean = radarDetailBean.getData().getUserInfo();
                            dataBean = radarDetailBean.getData();
                            tvName.setText(userInfoBean.getNickname());
                            // An empty or null last-interaction value shows a placeholder instead
                            // of blank text.
                            if (TextUtils.isEmpty(radarDetailBean.getData().getLastInteract())) {
                                tvTime.setText("暂无互动");
                            } else {
                                tvTime.setText(radarDetailBean.getData().getLastInteract());
                            }
                            if (TextUtils.isEmpty(userInfoBean.getCity())) {
                                tvRegion.setText("暂无地区");
                            } else {
                                tvRegion.setText(userInfoBean.getCity());
                            }
                            // Cleared before refilling, so repeated refreshes do not pile up
                            // duplicate sources.
                            resourceBeanList.clear();
                            LogUtil.i("雷达详情获取到的头像:" + userInfoBean.getPhoto());
                            // With a URL, Glide loads it and falls back to the round launcher icon
                            // while loading or on error. Without one, the icon is loaded directly.
                            // The application context ties the request to the app's lifecycle
                            // rather than this activity's.
                            if (!StringUtils.isEmpty(userInfoBean.getPhoto())) {
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.mipmap.ic_launcher_round)
                                        .centerCrop()
                                        .error(R.mipmap.ic_launcher_round);
                                Glide.with(DcgApp.getAppContext())
                                        .load(userInfoBean.getPhoto())
                                        .apply(requestOptions)
                                        .into(civHead);
                            } else {
                                Glide.with(DcgApp.getAppContext())
                                        .load(R.mipmap.ic_launcher_round)
                                        .into(civHead);
                            }
                            // A user who is already a client has the "save as client" button
                            // hidden.
                            if (radarDetailBean.getData().isIsCus()) {
                                llSaveClient.setVisibility(View.GONE);
                            } else {
                                llSaveClient.setVisibility(View.VISIBLE);
                            }
                            String source = "";
                            LogUtil.i("RadarDetailActivity_来源列表的size:" + radarDetailBean.getData().getResourceList().size());
                            // More than three sources are shortened to first, second and last. For
                            // example A,B,C,D,E gives "A > B >......> E", and tv_detail appears so
                            // the full list can be opened. Three or fewer are joined in full, for
                            // example A,B,C gives "A > B > C", and tv_detail is hidden.
                            if (radarDetailBean.getData().getResourceList().size() > 0) {
                                resourceBeanList.addAll(radarDetailBean.getData().getResourceList());
                                if (resourceBeanList.size() > 3) {
                                    tvDetail.setVisibility(View.VISIBLE);
                                    source = resourceBeanList.get(0).getNickname() + " > "+
                                            resourceBeanList.get(1).getNickname() + " >......> " +
                                            resourceBeanList.get(resourceBeanList.size() - 1).getNickname();
                                } else {
                                    tvDetail.setVisibility(View.GONE);
                                    for (int i = 0; i < resourceBeanList.size(); i++) {
                                        if (i == resourceBeanList.size() - 1) {
                                            source += resourceBeanList.get(i).getNickname();
                                        } else {
                                            source += resourceBeanList.get(i).getNickname() + " > ";
                                        }
                                    }
                                }
                                LogUtil.i("来源:" + source);
                                tvSource.setText(source);
                            } else {
                                tvSource.setText("暂无来源");
                            }
                            // Stores the avatar URL in BehaviorBean's static head field, which is
                            // shared process-wide rather than held per activity.
                            BehaviorBean.head = userInfoBean.getPhoto();
                            // The old rows are cleared only now, after a successful response, so a
                            // failed refresh leaves the previous rows on screen.
                            behaviorBeanList.clear();
                        }
                        // Appends this page's rows. For example page 2's rows go after page 1's
                        // rows kept in the same list.
                        if (radarDetailBean.getData() != null) {
                            behaviorBeanList.addAll(radarDetailBean.getData().getList());
                            radarDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }

    /**
     * The binding class routes clicks on the four listed views here. The view id picks the action.
     */
    @OnClick({R.id.ll_complete_information, R.id.ll_save_client, R.id.ll_send_message, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_complete_information:
                LogUtil.i("跳转到完善客户信息界面");
                if (userInfoBean == null) {
                    ToastUtils.showShort("未获取到用户信息,请刷新重试");
                    return;
                }
                // Prefills the client form with the loaded city, gender, nickname and uid. It also
                // flags that the form was opened from this screen and passes the client id as a
                // string.
                Bundle bundle = new Bundle();
                ClientPreInfoBean clientPreInfoBean = new ClientPreInfoBean();
                clientPreInfoBean.setCity_name(userInfoBean.getCity());
                clientPreInfoBean.setGender(userInfoBean.getGender());
                clientPreInfoBean.setNickname(userInfoBean.getNickname());
                clientPreInfoBean.setUid(userInfoBean.getUid());
                bundle.putSerializable("info", clientPreInfoBean);
                bundle.putBoolean("isFromRadar", true);
                bundle.putString("cusID", dataBean.getCusId() + "");
                LogUtil.i("RadarDetailActivity_跳转传的cusid:" + dataBean.getCusId());
                // Opened for a result with REQ_EDIT as the request code.
                ActivityGoUtils.getInstance().readyGoForResult(RadarDetailActivity.this, ClientAddActivity.class, REQ_EDIT, bundle);
                break;
            case R.id.ll_save_client:
                // Uses the uid from the intent, so it does not wait for the detail load.
                saveClient(uid);
                break;
            case R.id.ll_send_message:
                // The chat target comes from userInfoBean, filled only by a successful page-1 load.
                if (userInfoBean == null) {
                    ToastUtils.showShort("未获取到聊天对象信息,请刷新重试");
                    LogUtil.i("未获取到聊天对象信息,请刷新重试");
                    return;
                }
                LogUtil.i("点击了消息按钮,准备跳转到聊天列表界面");
                LogUtil.i("UserUtil.getUserInfoStringVal(UserConstant.TLS_IDENTIFIER):" + UserUtil.getUserInfoStringVal("tls_identifier"));
                LogUtil.i("获取到的识别码:" + userInfoBean.getTls_identifier());
                // Opens a one-to-one (C2C) chat addressed by the loaded user's tls_identifier,
                // with their nickname.
                ChatActivity.navToChat(this, userInfoBean.getTls_identifier(), userInfoBean.getNickname(), TIMConversationType.C2C);
                break;
            case R.id.tv_detail:
                // The dialog, its layout and its source adapter are built on the first tap only.
                // Later taps reuse them.
                if (dialog == null) {
                    dialog = new Dialog(RadarDetailActivity.this, R.style.SourceDialog);
                    View view1 = LayoutInflater.from(RadarDetailActivity.this).inflate(R.layout.dialog_source, null);
                    dialog.setContentView(view1);
                    RecyclerView rv_source = dialog.findViewById(R.id.rv_source);
                    SourceAdapter sourceAdapter = new SourceAdapter(resourceBeanList);
                    rv_source.setAdapter(sourceAdapter);
                    rv_source.setLayoutManager(new LinearLayoutManager(RadarDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                }
                // The window size is set on every show, at 300 dp by 400 dp converted to pixels
                // for the device.
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = SizeUtils.dp2px(300);
                layoutParams.height = SizeUtils.dp2px(400);
                dialog.getWindow().setAttributes(layoutParams);
                break;
        }
    }

    /**
     * Posts the intent uid to the save endpoint with the token parameters. Errors only log and
     * show a toast.
     */
    private void saveClient(int uid) {
        HttpParams params = new HttpParams();
        params.put("uid", uid + "");
        EasyHttp.post("staffMine/cus/save")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                LoginOutUtils.getCode(s);
                ToastUtils.showShort("已存为客户");
                // Hides the button, matching what a later page-1 reload would show once the user
                // is a client.
                llSaveClient.setVisibility(View.GONE);
            }
        }) {
        });
    }
}
