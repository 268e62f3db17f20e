/*
 * Shows one pre-sale client's details and lets staff change its source channel and follow-up
 * status. The client id and name come from the launching intent; getBeforeInfo fetches the detail,
 * fills the header views, maps the shown source and status labels back to numeric codes, and
 * builds three tabs from the business, offer and follow lists. The source and status dialogs
 * update the shared codes laiYuanQuDao and selectStatus, then setQuDaoAndGenJinZhuangTai posts
 * both together with the shown next date. The edit, quote and remind actions do nothing until the
 * detail with its info has loaded.
 */
package com.zenvotia.dichegou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.BaseFragmentAdapter;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientPreBusinessBean;
import com.zenvotia.dichegou.bean.ClientPreDetailBean;
import com.zenvotia.dichegou.bean.ClientPreInfoBean;
import com.zenvotia.dichegou.bean.StatusBean;
import com.zenvotia.dichegou.dialog.GenJinStatusDialog;
import com.zenvotia.dichegou.dialog.LaiYuanQuDaoDialog;
import com.zenvotia.dichegou.fragment.BusinessFragment;
import com.zenvotia.dichegou.fragment.FollowFragment;
import com.zenvotia.dichegou.fragment.OfferFragment;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.TimeUtil;
import com.yzs.yzsbaseactivitylib.util.ActivityGoUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientDetailActivity extends YzsBaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Client id from the "cid" intent extra; 0 means none was passed. It is sent as "id" both when
     * loading the detail and when posting status.
     */
    private int cid;
    /**
     * Null until getBeforeInfo succeeds. The click handlers check it first. The edit screen can
     * only be opened once it holds info, and onActivityResult relies on that.
     */
    private ClientPreDetailBean clientPreDetailBean;
    private String name;
    /**
     * Toolbar title view kept from initTitle, so setClientInfo can replace the intent's name with
     * the loaded one.
     */
    private TextView title;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_client_detail;
    }

    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView title, TextView rightText, ImageView rightIcon ) {
        if(getIntent()!=null){
            // Read here for the title and read again in initView, which decides whether to load.
            cid = getIntent().getIntExtra("cid",0);
            name= getIntent().getStringExtra("name");
            title.setText(name);

        }
        // With no name passed, the title reads 未知 until the detail loads.
        if(TextUtils.isEmpty(name)) title.setText("未知");
        this.title=title;
    }

    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.iv_time_jump)
    ImageView ivTimeJump;
    @BindView(R.id.iv_source_jump)
    ImageView ivSourceJump;
    @BindView(R.id.iv_status_jump)
    ImageView ivStatusJump;
    @BindView(R.id.rl_next_time)
    RelativeLayout rlNextTime;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_bg_two)
    TextView tvBgTwo;
    /**
     * Request code that onActivityResult matches to pick up the edited info.
     */
    private int REQ_EDIT=151;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intent)
    TextView tvIntent;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.rl_source)
    RelativeLayout rlSource;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * 0 means no follow-up status yet. initStatus or the status dialog set it to a server code.
     */
    private int selectStatus=0;
    /**
     * -1 means no source channel has been chosen; the codes are 1 to 5, as LaiYuanQuDaoDialog
     * sets them.
     */
    private int laiYuanQuDao =-1;
    /**
     * Only ever set to an empty string once the detail loads. While it is empty, the status dialog
     * counts the next date from today.
     */
    private String next_uptime;
    private String TAG = getClass().getSimpleName();

    @Override
    public void initView() {
        // Views must be bound before the asynchronous load writes to them.
        ButterKnife.bind(this);
        LogUtil.i("ClientDetailActivity_initView()");
        if(getIntent()!=null){
            cid = getIntent().getIntExtra("cid",0);
            LogUtil.i("ClientDetailActivity_获取到的cid:"+cid);
            // With cid 0 nothing is requested, so the tabs are never built and the buttons stay
            // inert.
            if(cid!=0){
                LogUtil.i("ClientDetailActivity_获取到的cid不为0,开始进行网络请求");
                getBeforeInfo(cid);
            }
        }

    }
    List<BaseFragment> mFragments ;

    /**
     * Tab titles in the same order as the fragments added in setupViewPager.
     */
    private String[]mTitles={"售前商机","报价方案","跟进记录"};
    /**
     * Needs clientPreDetailBean and its three lists to be non-null, since size() is called on
     * each. Each list goes to its fragment through a Serializable bundle extra.
     */
    private void setupViewPager() {
        mFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        List<ClientPreBusinessBean> bussList = clientPreDetailBean.getBussList();
        List offerList = clientPreDetailBean.getOfferList();
        List followList = clientPreDetailBean.getFollowList();
        LogUtil.i("获取到的售前商机:"+bussList.size());
        LogUtil.i("获取到的报价方案:"+offerList.size());
        LogUtil.i("获取到的跟进记录:"+followList.size());
        // An empty business list gets one blank bean, so BusinessFragment always has an entry. For
        // example, a client with no business ends up with a list of size 1.
        if(bussList.size()==0){
            bussList.add(new ClientPreBusinessBean());
        }
        bundle.putSerializable("business",(Serializable) bussList);
        // The business tab gets the cid only when one was passed.
        if(cid!=0){
            bundle.putInt("cid",cid);
        }
        bundle2.putSerializable("offer",(Serializable) offerList);
        bundle3.putSerializable("follow",(Serializable) followList);
        mFragments.add(BusinessFragment.newInstance(bundle));
        mFragments.add(OfferFragment.newInstance(bundle2));
        mFragments.add(FollowFragment.newInstance(bundle3));
        // The adapter pairs fragment i with mTitles[i]. setupWithViewPager then builds the tabs
        // from the adapter's titles.
        BaseFragmentAdapter adapter =
                new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);

    }


    @OnClick({R.id.iv_edit, R.id.ll_phone_button, R.id.ll_quote_button, R.id.ll_remind_button,R.id.rl_source,R.id.rl_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                Bundle bundle = new Bundle();
                if(clientPreDetailBean!=null){
                    if(clientPreDetailBean.getInfo()!=null){
                        bundle.putSerializable("info",clientPreDetailBean.getInfo());
                    }
                }
                // With no info loaded there is nothing to edit: an empty bundle would open the edit
                // screen in edit mode without a client.
                if(!bundle.containsKey("info")) break;
                // Started for a result, so the edited info comes back through onActivityResult
                // under REQ_EDIT.
                ActivityGoUtils.getInstance().readyGoForResult(this,ClientAddActivity.class,REQ_EDIT,bundle);
                break;
            case R.id.ll_phone_button:
                // Dials only when a non-empty mobile is loaded; otherwise it shows a toast.
                if(clientPreDetailBean!=null && clientPreDetailBean.getInfo()!=null
                        && !StringUtils.isEmpty(clientPreDetailBean.getInfo().getMobile())){
                    callPhone(clientPreDetailBean.getInfo().getMobile());
                }else{
                    ToastUtils.showShort("没有相关联系电话");
                }
                break;
            case R.id.ll_quote_button:
                if(clientPreDetailBean!=null){
                    if( clientPreDetailBean.getInfo()!=null){
                        LogUtil.i("ClientDetailActivity_点击了报价按钮");
                        Bundle bundle1 = new Bundle();
                        // Passes the cid from the loaded info, not the cid field, as "id".
                        bundle1.putInt("id",clientPreDetailBean.getInfo().getCid());
                        ActivityGoUtils.getInstance().readyGo(this,AddOfferActivity.class,bundle1);

                    }else{
                        return;
                    }
                }else{
                    return;
                }
                break;
            case R.id.ll_remind_button:
                if(clientPreDetailBean!=null){
                    if( clientPreDetailBean.getInfo()!=null){
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id",clientPreDetailBean.getInfo().getCid());
                        ActivityGoUtils.getInstance().readyGo(this,AddRemindActivity.class,bundle1);
                    }else{
                        return;
                    }
                }else{
                    return;
                }
                break;
            case R.id.rl_source:
                // The dialog's result is read from its public fields when it closes. An empty
                // content means nothing was picked, so the label, the code and the server stay
                // unchanged.
                LaiYuanQuDaoDialog laiYuanQuDaoDialog = new LaiYuanQuDaoDialog(this);
                laiYuanQuDaoDialog.show();
                laiYuanQuDaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!TextUtils.isEmpty(laiYuanQuDaoDialog.content)){
                            laiYuanQuDao = laiYuanQuDaoDialog.source;
                            tvSource.setText(laiYuanQuDaoDialog.content);
                            // Posts at once. If no status is set yet, the post stops with a toast.
                            setQuDaoAndGenJinZhuangTai();

                        }
                    }
                });
                break;
            case R.id.rl_status:
                LogUtil.i("ClientDetailActivity_点击了跟进状态");
                GenJinStatusDialog genJinStatusDialog = new GenJinStatusDialog(this);
                genJinStatusDialog.show();
                genJinStatusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Same pattern as the source dialog: an empty content means the choice was
                        // cancelled.
                        if(!TextUtils.isEmpty(genJinStatusDialog.content)){
                            LogUtil.i("ClientDetailActivity_点击了跟进状态后选择的跟进状态:"+selectStatus);
                            selectStatus = genJinStatusDialog.status;
                            tvStatus.setText(genJinStatusDialog.content);
                            // One day is 86,400,000 ms. The dialog's time is a day count, so for
                            // example 3 days gives an offset of 259,200,000 ms.
                            long dayMillis = 1000 * 60 * 60 * 24;
                            long offsetMillis = dayMillis * genJinStatusDialog.time;
                            LogUtil.i("获取的毫秒值:" + offsetMillis);
                            LogUtil.i("获取的天数:"+genJinStatusDialog.time);
                            // The resulting yyyy-MM-dd style text in tvNextTime is exactly what
                            // the status post sends as next_uptime.
                            if(TextUtils.isEmpty(next_uptime)){
                                String year_month_day = TimeUtil.getYear_Month_Day(System.currentTimeMillis() + offsetMillis);
                                tvNextTime.setText(year_month_day);
                            }else {
                                long nextUptimeMillis = TimeUtil.getString2Date(next_uptime, "yyyy-MM-dd");
                                String year_month_day = TimeUtil.getYear_Month_Day(nextUptimeMillis + offsetMillis);
                                tvNextTime.setText(year_month_day);

                            }
                            setQuDaoAndGenJinZhuangTai();

                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
     */
    public void callPhone(String phone){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri uri=Uri.parse("tel:"+phone);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * Posts the id along with the token params added by NetUtil. CallBackProxy unwraps the
     * ApiResBean envelope, so onSuccess receives the inner detail bean.
     */
    private void getBeforeInfo(int cid) {
        LogUtil.i("ClientDetailActivity_getBeforeInfo()");
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",""+cid);
        LogUtil.i("ClientDetailActivity_传入的参数:"+httpParams.toString());
        EasyHttp.post("staffMine/cus/appBeforeInfo").params(NetUtil.getTokenParams(httpParams)).execute(new CallBackProxy<ApiResBean<ClientPreDetailBean>, ClientPreDetailBean>(new SimpleCallBack<ClientPreDetailBean>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("ClientDetailActivity_onError():"+e.getMessage()+e.getCode());
                // On failure the detail stays unchanged and no tabs are built.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(ClientPreDetailBean bean) {
                LogUtil.i("ClientDetailActivity_onSuccess()");
                // Assigned before the null check, so a null response clears any earlier detail and
                // the buttons go inert again.
                clientPreDetailBean = bean;
                if(bean==null){
                    LogUtil.i("ClientDetailActivity_bean == null");
                    return;
                }
                if(bean.getInfo()!=null){
                    LogUtil.i("ClientDetailActivity_用户个人信息");
                    setClientInfo(bean.getInfo());

                }
                if(bean.getStatus()!=null){
                    LogUtil.i("来源渠道:"+bean.getStatus().getStringSource());
                    LogUtil.i("跟进状态:"+bean.getStatus().getStringStatus());
                    LogUtil.i("下次跟进时间:"+bean.getStatus().getNext_uptime());
                    // The labels are shown as the server sends them. initStatus then turns them
                    // back into codes, so changing only one of the two can still post both.
                    tvSource.setText(bean.getStatus().getStringSource());
                    tvStatus.setText(bean.getStatus().getStringStatus());
                    tvNextTime.setText(bean.getStatus().getNext_uptime());
                    next_uptime="";
                    initStatus(bean.getStatus().getStringSource(),bean.getStatus().getStringStatus());
                }
                // Built whether or not info or status came back, but only after a non-null bean.
                setupViewPager();
            }

        }) {
        });
    }

    /**
     * Maps display labels to server codes. An unknown source label leaves laiYuanQuDao as it was,
     * and an unknown status label gives statusId -1, which matches no case and leaves selectStatus
     * unchanged. For example, "B级" gives statusId 2, so selectStatus becomes 3. Both arguments
     * must be non-null, because a switch on a null String throws.
     */
    private void initStatus(String sources,String status) {
        switch (sources){
            case "微信":
                laiYuanQuDao = 5;
                break;
            case "客户来电":
                laiYuanQuDao = 3;
                break;
            case "现场活动":
                laiYuanQuDao = 4;
                break;
            case "到店":
                laiYuanQuDao = 2;
                break;
            case "其他":
                laiYuanQuDao = 1;
                break;
            default:
                break;
        }
        int statusId=-1;
        switch (status){
            case "H级":
                statusId=0;
                break;
            case "A级":
                statusId=1;
                break;
            case "B级":
                statusId=2;
                break;
            case "C级":
                statusId=3;
                break;
            case "订单":
                statusId=4;
                break;
            case "成交":
                statusId=5;
                break;
            case "战败":
                statusId=6;
                break;
            case "休眠":
                statusId=7;
                break;
            case "进入售后":
                statusId=8;
                break;
            default:
                statusId=-1;
                break;

        }
        // the server's status code is the label index plus one
        switch (statusId){
            case 0:
                selectStatus = 1;
                break;
            case 1:
                selectStatus = 2;
                break;
            case 2:
                selectStatus = 3;
                break;
            case 3:
                selectStatus = 4;
                break;
            case 4:
                selectStatus = 5;
                break;
            case 5:
                selectStatus = 6;
                break;
            case 6:
                selectStatus = 7;
                break;
            case 7:
                selectStatus = 8;
                break;
            case 8:
                selectStatus = 9;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit request is handled, and only when it returns RESULT_OK with a non-null
        // "info" extra.
        if(requestCode == REQ_EDIT){
            if(resultCode == RESULT_OK){
                ClientPreInfoBean clientPreInfoBean =(ClientPreInfoBean) data.getSerializableExtra("info");
                if(clientPreInfoBean !=null){
                    // The new info replaces the stored one, so later quote, remind and dial
                    // actions use the edited data.
                    clientPreDetailBean.setInfo(clientPreInfoBean);
                    setClientInfo(clientPreInfoBean);
                }

            }
        }
    }


    /**
     * Writes the info into the header and the toolbar title. Gender 1 shows 先生, 2 shows 女士, and
     * any other value shows 未知. An empty nickname shows 暂无微信.
     */
    private void setClientInfo(ClientPreInfoBean client) {
        LogUtil.i("ClientDetailActivity_setClientInfo:设置用户个人信息");
        tvName.setText(client.getName());
        title.setText(client.getName());
        if(client.getGender()==1){
            tvGender.setText("先生");
        }else if(client.getGender()==2){
            tvGender.setText("女士");
        }else {
            tvGender.setText("未知");
        }
        LogUtil.i("获取的意向车型:"+client.getModel_name());
        tvIntent.setText("意向车型: "+ client.getModel_name());
        LogUtil.i("获取的昵称:"+client.getNickname());

        if(TextUtils.isEmpty(client.getNickname())){
            tvWechatName.setText("暂无微信");
        }else{
            tvWechatName.setText(client.getNickname());
        }
        tvPhone.setText(client.getMobile());
    }
    /**
     * Posts source, status and the shown next-follow-up date for this cid. It stops with a toast
     * while either value is still unset.
     */
    private void setQuDaoAndGenJinZhuangTai(){
        LogUtil.i("ClientDetailActivity_setQuDaoAndGenJinZhuangTai()");
        // Status is checked before source, so if both are unset only the status toast appears.
        if(selectStatus==0){
            ToastUtils.showShort("请选择跟进状态");
            return;
        }
        if(laiYuanQuDao ==-1){
            ToastUtils.showShort("请选择来源渠道");
            return;
        }

        // All values are sent as strings. next_uptime is whatever tvNextTime shows: the server's
        // text after a load, or the date computed by the status dialog.
        HttpParams beforeAddParams = new HttpParams();
        beforeAddParams.put("id",cid+"");
        beforeAddParams.put("source",laiYuanQuDao+"");
        beforeAddParams.put("status",selectStatus+"");
        beforeAddParams.put("next_uptime", tvNextTime.getText().toString());
        LogUtil.i("ClientDetailActivity_设置来源渠道和跟进状态的参数:"+beforeAddParams.toString());
        EasyHttp.post("staffMine/cusStatus/beforeAdd").params(NetUtil.getTokenParams(beforeAddParams)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("ClientDetailActivity_设置来源渠道和跟进状态_onError():"+e.getMessage()+e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                LoginOutUtils.getCode(response);
                LogUtil.i("ClientDetailActivity_设置来源渠道和跟进状态_onSuccess():"+response);
                // The body is parsed again into a StatusBean. A code of 200 counts as saved; any
                // other code shows the server's message.
                StatusBean statusBean = new DefaultParser<StatusBean>().parser(response, StatusBean.class);

                if(statusBean.getCode()==200){
                    ToastUtils.showShort("保存成功");
                }else{
                    ToastUtils.showShort(statusBean.getMsg());
                }
            }

        }) {
        });
    }
}
