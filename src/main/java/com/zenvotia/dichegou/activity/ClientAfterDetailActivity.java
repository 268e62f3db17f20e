/*
 * Shows the detail screen for one after-sales client, loaded from the server by the integer "cid"
 * extra. A successful load fills the header, the follow status and the three vehicle fields, and
 * on first load builds three tabs from the business, offer and follow lists. Picking a follow
 * status in the dialog or a date in the picker immediately posts the status, the date fields and
 * the mileage through setStauts. That post reads back whatever the views show, so the shared state
 * is selectStatus, whichTime, cid and clientAfterDetailBean. Returning from the edit screen with
 * RESULT_OK reloads the client but leaves the tabs as first built.
 */
package com.zenvotia.dichegou.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.BaseFragmentAdapter;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientAfterBusinessBean;
import com.zenvotia.dichegou.bean.ClientAfterDetailBean;
import com.zenvotia.dichegou.bean.ClientPreInfoBean;
import com.zenvotia.dichegou.bean.StatusBean;
import com.zenvotia.dichegou.dialog.ShouHouGenJinStatusDialog;
import com.zenvotia.dichegou.fragment.BusinessAfterFragment;
import com.zenvotia.dichegou.fragment.FollowFragment;
import com.zenvotia.dichegou.fragment.OfferAfterFragment;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.yzs.yzsbaseactivitylib.util.ActivityGoUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClientAfterDetailActivity extends YzsBaseActivity {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_gender) TextView tvGender;
    @BindView(R.id.tv_intent) TextView tvIntent;
    @BindView(R.id.tv_wechat_name) TextView tvWechatName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.ll_wechat) LinearLayout llWechat;
    @BindView(R.id.ll_phone) LinearLayout llPhone;
    @BindView(R.id.iv_edit) ImageView ivEdit;
    @BindView(R.id.rl_car_license) RelativeLayout rlCarLicense;
    @BindView(R.id.rl_driver_km) LinearLayout rlDriverKm;
    @BindView(R.id.rl_Last_uptime) RelativeLayout rlLastUptime;
    @BindView(R.id.ll_phone_button) LinearLayout llPhoneButton;
    @BindView(R.id.tv_bg) TextView tvBg;
    @BindView(R.id.tv_car_license) TextView tvCarLicense;
    @BindView(R.id.et_driver_km) EditText etDriverKm;
    @BindView(R.id.tv_Last_uptime) TextView tvLastUptime;
    @BindView(R.id.ll_quote_button) LinearLayout llQuoteButton;
    @BindView(R.id.ll_remind_button) LinearLayout llRemindButton;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.rl_status) RelativeLayout rlStatus;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.iv_car_license_jump) ImageView ivCarLicenseJump;
    @BindView(R.id.iv_Last_uptime_jump) ImageView ivLastUptimeJump;
    @BindView(R.id.iv_status_jump) ImageView ivStatusJump;
    @BindView(R.id.tv_bg_two) TextView tvBgTwo;
    /**
     * Filled only in setupViewPager, in the same order as mTitles, because the adapter pairs
     * fragments and titles by index.
     */
    List<BaseFragment> mFragments;
    /**
     * Stays null until a load succeeds, and a null response body sets it back to null. The edit,
     * dial and remind handlers check it before use.
     */
    private ClientAfterDetailBean clientAfterDetailBean;
    /**
     * Zero means no "cid" extra was passed. In that case initView never requests data, so the
     * fields stay blank and no tabs are built.
     */
    private int cid;
    private String name;
    private TextView title;
    /**
     * Request code for the edit screen. onActivityResult reloads the client only for this code.
     */
    private int REQ_EDIT = 151;
    private TimePickerView pvTime;//时间选择器
    /**
     * -1 means no status is known yet, and setStauts then refuses to post. Codes 1 to 3 come from
     * initStatus, which maps the server's label, or from the status dialog's own value.
     */
    private int selectStatus = -1;
    /**
     * Tells the shared date picker which field to fill: 0 for the licence date and 1 for the last
     * maintenance date. Each row's click handler sets it just before showing the picker.
     */
    private int whichTime = -1;
    /**
     * Tab labels for the business, offer and follow fragments, in the order setupViewPager adds
     * them.
     */
    private String[] mTitles = {
            "售后商机",
            "报价方案",
            "跟进记录",
    };
    /**
     * Used only by the error log in getAfterInfo.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void initTitle(TextView title, TextView rightText, ImageView rightIcon) {
        if (getIntent() != null) {
            cid = getIntent().getIntExtra("cid", 0);
            name = getIntent().getStringExtra("name");
            title.setText(name);
        }
        // With no name passed, the title reads 未知 until setClientInfo replaces it with the loaded
        // name. That is why the view is kept in a field.
        if (TextUtils.isEmpty(name)) title.setText("未知");
        this.title = title;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_client_after_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        // Binding must happen before the request is sent, because its success callback writes into
        // the bound views.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            cid = getIntent().getIntExtra("cid", 0);
            // With cid 0 the request is skipped, and the picker below is still built.
            if (cid != 0) {
                getAfterInfo(cid, false);
            }
        }
        initTimePicker();
    }

    /**
     * Runs only from the success callback of the first load, after clientAfterDetailBean is set.
     * Each list from the bean is passed to its fragment as a Serializable bundle entry.
     */
    private void setupViewPager() {
        mFragments = new ArrayList<>();
        Bundle bundleBusiness = new Bundle();
        Bundle bundleOffer = new Bundle();
        Bundle bundleFollow = new Bundle();
        List<ClientAfterBusinessBean> bussList = clientAfterDetailBean.getBussList();
        List<?> offerList = clientAfterDetailBean.getOfferList();
        List<?> followList = clientAfterDetailBean.getFollowList();
        LogUtil.i("售后_售后商机:" + bussList.size());
        LogUtil.i("售后_报价方案:" + offerList.size());
        LogUtil.i("售后_跟进记录:" + followList.size());
        // An empty business list gets one blank bean added to it. The business tab therefore
        // always receives at least one entry, for example an empty form.
        if (bussList.size() == 0) {
            bussList.add(new ClientAfterBusinessBean());
        }
        // The cast works only when the list object returned at runtime implements Serializable,
        // such as an ArrayList.
        bundleBusiness.putSerializable("business", (Serializable) bussList);
        if (cid != 0) {
            bundleBusiness.putInt("cid", cid);
        }
        bundleOffer.putSerializable("offer", (Serializable) offerList);
        bundleFollow.putSerializable("follow", (Serializable) followList);
        mFragments.add(BusinessAfterFragment.newInstance(bundleBusiness));
        mFragments.add(OfferAfterFragment.newInstance(bundleOffer));
        mFragments.add(FollowFragment.newInstance(bundleFollow));
        // The fragment manager is the activity's own. The TabLayout then takes its tab labels from
        // the adapter.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * One handler serves every clickable row and button, switching on the view id.
     */
    @OnClick({R.id.iv_edit, R.id.ll_phone_button, R.id.ll_quote_button, R.id.ll_remind_button, R.id.rl_car_license, R.id.rl_Last_uptime, R.id.rl_driver_km, R.id.rl_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit://修改客户信息
                Bundle bundle = new Bundle();
                if (clientAfterDetailBean != null && clientAfterDetailBean.getInfo() != null) {
                    bundle.putSerializable("info", clientAfterDetailBean.getInfo());
                }
                // With no info loaded there is nothing to edit: an empty bundle would open the edit
                // screen in edit mode without a client. REQ_EDIT is matched in onActivityResult to trigger the refresh.
                if (!bundle.containsKey("info")) break;
                ActivityGoUtils.getInstance().readyGoForResult(ClientAfterDetailActivity.this, ClientAddActivity.class, REQ_EDIT, bundle);
                break;
            case R.id.ll_phone_button://打电话
                // Dials only when a non-empty mobile number has been loaded. Otherwise it shows a
                // toast.
                if (clientAfterDetailBean != null && clientAfterDetailBean.getInfo() != null
                        && !StringUtils.isEmpty(clientAfterDetailBean.getInfo().getMobile())) {
                    callPhone(clientAfterDetailBean.getInfo().getMobile());
                } else {
                    ToastUtils.showShort("没有相关联系电话");
                }
                break;
            case R.id.ll_quote_button://报价方案
                Bundle bundle1 = new Bundle();
                // Passes the cid from the intent, so this works even if the load failed.
                bundle1.putInt("cid", cid);
                ActivityGoUtils.getInstance().readyGo(ClientAfterDetailActivity.this, AddOfferAfterActivity.class, bundle1);
                break;
            case R.id.ll_remind_button://添加提醒
                // With nothing loaded the click does nothing. The reminder uses the cid stored in
                // the loaded info, not the intent extra.
                if (clientAfterDetailBean == null) {
                    return;
                }
                if (clientAfterDetailBean.getInfo() == null) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", clientAfterDetailBean.getInfo().getCid());
                ActivityGoUtils.getInstance().readyGo(ClientAfterDetailActivity.this, AddRemindActivity.class, bundle2);
                break;
            case R.id.rl_Last_uptime://上次养护
                // whichTime must be set before show, because the picker's callback reads it to
                // choose the target field.
                if (pvTime != null) {
                    whichTime = 1;
                    pvTime.show(view);
                }
                break;
            case R.id.rl_car_license://上牌时间
                if (pvTime != null) {
                    whichTime = 0;
                    pvTime.show(view);
                }
                break;
            // Mileage is typed directly into etDriverKm. That text is sent the next time setStauts
            // runs, which happens on a status or date change, not on typing.
            case R.id.rl_driver_km://行驶里程
                ToastUtils.showShort("行驶里程");
                break;
            case R.id.rl_status://跟进状态
                final ShouHouGenJinStatusDialog shouHouGenJinStatusDialog = new ShouHouGenJinStatusDialog(ClientAfterDetailActivity.this);
                shouHouGenJinStatusDialog.show();
                // An empty dialog content means it was dismissed without a choice, so nothing is
                // stored or posted. A choice updates selectStatus and the label before the post.
                shouHouGenJinStatusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!TextUtils.isEmpty(shouHouGenJinStatusDialog.content)) {
                            selectStatus = shouHouGenJinStatusDialog.status;
                            tvStatus.setText(shouHouGenJinStatusDialog.content);
                            LogUtil.i("ClientAfterDetailActivity_选择的跟进状态:" + shouHouGenJinStatusDialog.content);
                            LogUtil.i("ClientAfterDetailActivity_选择的跟进状态:" + shouHouGenJinStatusDialog.status);
                            setStauts();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with isFromEdit true, so the header and status fields refresh but the existing
        // tabs are kept.
        if (requestCode == REQ_EDIT) {
            LogUtil.i("ClientAfterDetailActivity_从修改客户信息界面返回");
            if (resultCode == RESULT_OK) {
                LogUtil.i("ClientAfterDetailActivity_修改客户信息保存成功了,刷新客户信息");
                getAfterInfo(cid, true);
            }
        }
    }

    private void initTimePicker() {
        // The picker is built once and shared by both date rows. A selection writes the formatted
        // date into the field chosen by whichTime and then posts every status field.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, final View v) {//选中事件回调
                if (whichTime == 0) {
                    tvCarLicense.setText(getTime(date));
                }
                if (whichTime == 1) {
                    tvLastUptime.setText(getTime(date));
                }
                setStauts();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#999999"))
                .build();
        // In dialog mode the picker is moved to a full-width panel at the bottom that slides in.
        // The dialog and window are null-checked before they are changed.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * The pattern yields a four-digit year, then a two-digit month and day joined by hyphens, in
     * the device's default time zone. A new formatter is made on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts the id together with the token parameters from NetUtil. CallBackProxy unwraps the
     * ApiResBean envelope and hands only the inner ClientAfterDetailBean to the callback.
     * isFromEdit decides whether the tabs are built.
     */
    private void getAfterInfo(int id, final boolean isFromEdit) {
        LogUtil.i("ClientAfterDetailActivity_getAfterInfo");
        //网络请求数据
        HttpParams params = new HttpParams();
        params.put("id", "" + id);
        EasyHttp.post("staffMine/cus/appAfterInfo")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<ClientAfterDetailBean>, ClientAfterDetailBean>(
                new SimpleCallBack<ClientAfterDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ClientAfterDetailBean bean) {
                        // The bean is stored before the null check, so a null body also clears any
                        // previously loaded bean.
                        clientAfterDetailBean = bean;
                        if (bean == null) {
                            return;
                        }
                        if (bean.getInfo() != null) {
                            setClientInfo(bean.getInfo());
                        }
                        // initStatus turns the server's label into selectStatus. A later date pick
                        // can then post the current status without the dialog being opened.
                        if (bean.getStatus() != null) {
                            tvStatus.setText(bean.getStatus().getStringStatus());
                            tvCarLicense.setText(bean.getStatus().getOncard_time());
                            etDriverKm.setText(bean.getStatus().getRun_km());
                            tvLastUptime.setText(bean.getStatus().getLast_goodcare());
                            initStatus(bean.getStatus().getStringStatus());
                        }
                        // Only the first load builds the ViewPager. After an edit the tabs keep
                        // the lists from that first load.
                        if (!isFromEdit) {
                            LogUtil.i("ClientAfterDetailActivity_获取数据成功,设置viewpager");
                            setupViewPager();
                        } else {
                            LogUtil.i("ClientAfterDetailActivity_获取数据成功,不设置viewpager");
                        }
                    }
                }) {
        });
    }

    /**
     * Maps the server's label to the code setStauts sends: 普通 to 2, 忠诚 to 1 and 流失 to 3. Any other
     * label leaves selectStatus unchanged, which is -1 on first load.
     */
    private void initStatus(String status) {
        switch (status) {
            case "普通":
                selectStatus = 2;
                break;
            case "忠诚":
                selectStatus = 1;
                break;
            case "流失":
                selectStatus = 3;
                break;
        }
    }

    private void setStauts() {
        LogUtil.i("ClientDetailActivity_setQuDaoAndGenJinZhuangTai()");
        // Without a status nothing is sent. For example, picking a date before any status is known
        // shows only the prompt.
        if (selectStatus == -1) {
            ToastUtils.showShort("请选择跟进状态");
            return;
        }
        HttpParams params = new HttpParams();
        // id and status are always sent. The three vehicle fields are added only when their views
        // hold non-empty text, so a blank mileage omits run_km entirely.
        params.put("id", cid + "");//售后id
        params.put("status", selectStatus + "");
        if (!TextUtils.isEmpty(tvCarLicense.getText().toString())) {
            params.put("oncard_time", tvCarLicense.getText().toString());//上牌时间
        }
        if (!TextUtils.isEmpty(etDriverKm.getText().toString())) {
            params.put("run_km", etDriverKm.getText().toString());//行驶里程
        }
        if (!TextUtils.isEmpty(tvLastUptime.getText().toString())) {
            params.put("last_goodcare", tvLastUptime.getText().toString());//上次养护
        }
        LogUtil.i("ClientAfterDetailActivity_跟进状态的参数:" + params.toString());
        EasyHttp.post("staffMine/cusStatus/afterAdd")//跟进状态
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(
                new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("ClientAfterDetailActivity_设置来源渠道和跟进状态_onError():" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        LoginOutUtils.getCode(response);
                        LogUtil.i("ClientAfterDetailActivity_设置来源渠道和跟进状态_onSuccess():" + response);
                        // The raw response string is parsed into a StatusBean. A code of 200
                        // counts as a successful save, and any other code shows the server's
                        // message.
                        StatusBean statusBean = new DefaultParser<StatusBean>().parser(response, StatusBean.class);
                        if (statusBean.getCode() == 200) {
                            ToastUtils.showShort("保存成功");
                        } else {
                            ToastUtils.showShort(statusBean.getMsg());
                        }
                    }
                }) {
        });
    }

    private void setClientInfo(ClientPreInfoBean bean) {
        tvName.setText(bean.getName());
        title.setText(bean.getName());
        // Gender 1 shows 先生 and 2 shows 女士. Any other value, including 0, shows 未知.
        if (bean.getGender() == 1) {
            tvGender.setText("先生");
        } else if (bean.getGender() == 2) {
            tvGender.setText("女士");
        } else {
            tvGender.setText("未知");
        }
        tvIntent.setText("意向车型: " + bean.getModel_name());
        // An empty or null nickname is shown as 暂无微信 rather than a blank field.
        if (TextUtils.isEmpty(bean.getNickname())) {
            tvWechatName.setText("暂无微信");
        } else {
            tvWechatName.setText(bean.getNickname());
        }
        tvPhone.setText(bean.getMobile());
    }
}
