/*
 * Collects a client's name, gender, mobile, WeChat ID and province/city, then posts them to
 * staffMine/cus/ope either as a new client or as an edit of an existing one. getBundleExtras
 * decides the mode: a non-null bundle supplies the ClientPreInfoBean and switches on edit mode.
 * initTitle and initView read that state, so they rely on getBundleExtras having run first. Gender
 * and region go into the same bean from a bottom menu and from SelectProvinceActivity's result,
 * while the text fields are copied in only when Save is pressed. Save validates in a fixed order,
 * then addClient sends the bean, and on success the screen returns RESULT_OK and closes.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientPreInfoBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.ShareUtils;
import com.zenvotia.dichegou.utils.TodayTaskUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.DialogBottomMenu;
import com.zenvotia.dichegou.view.DialogMenuClickListener;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

/**
 * describe：添加客户界面
 */
public class ClientAddActivity extends YzsBaseActivity {

    @BindView(R.id.iv_client_name)
    ImageView ivClientName;
    @BindView(R.id.et_client_name)
    EditText etClientName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_wechat_input)
    EditText etWechatInput;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.rl_wechat_nickName)
    RelativeLayout rlWechatNickName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.rl_region)
    RelativeLayout rlRegion;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    private DialogBottomMenu dialogBottomMenu;
    /**
     * Request code that ties the SelectProvinceActivity launch in onViewClicked to its result in
     * onActivityResult; both sides read this field, so they stay matched if it changes.
     */
    private int REQ_REGION = 121;
    /**
     * Single bean shared by every step: it comes from the bundle or is created empty in initView,
     * is updated by the gender menu and the region result, is completed by the Save handler and is
     * sent by addClient.
     */
    private ClientPreInfoBean clientPreInfoBean;
    /**
     * Set only in getBundleExtras; it selects the title, the field prefill in initView, the extra
     * id parameters and the success result.
     */
    private boolean isEdit;
    private String TAG = getClass().getSimpleName();
    /**
     * Read only when isEdit is true; it switches addClient to send uid plus cusID instead of the
     * bean's cid.
     */
    private boolean isFromRadar = false;//雷达消息。需要传递增加接口回来的id和操作人id
    private String cusID;//需要更新的客户id

    @Override
    protected void initTitle(TextView headTitle, TextView headRight, ImageView headMenu) {
        LogUtil.i("================== initTitle ==================");

        if (isEdit) {
            headTitle.setText("修改信息");
        } else {
            headTitle.setText("添加客户");
        }
        headRight.setVisibility(View.VISIBLE);
        headRight.setText("保存");
        // Save checks each field in this order and stops at the first gap with a toast, so no
        // request is sent until name, gender, mobile, WeChat ID and both region codes are present.
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//保存
                LogUtil.i("ClientAddActivity_点击了保存按钮");
                clientPreInfoBean.setName(etClientName.getText().toString().trim());
                if (StringUtils.isEmpty(clientPreInfoBean.getName())) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }

                // Gender 0 means no menu item has been chosen yet; the menu only ever sets 1 or 2.
                if (clientPreInfoBean.getGender() == 0) {
                    ToastUtils.showShort("请选择性别");
                    return;
                }

                clientPreInfoBean.setMobile(etPhone.getText().toString().trim());
                if (StringUtils.isEmpty(clientPreInfoBean.getMobile())) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                } else if (!RegexUtils.isMobileExact(clientPreInfoBean.getMobile())) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }
                clientPreInfoBean.setWechat(etWechatInput.getText().toString().trim());
                if(StringUtils.isEmpty(clientPreInfoBean.getWechat())){
                    ToastUtils.showShort("请填写微信号");
                    return;
                }
                // Both codes must be set; in add mode they are filled only by onActivityResult, so
                // the user must have used the region picker, while an edited bean may already
                // carry them.
                if (StringUtils.isEmpty(clientPreInfoBean.getPro_code()) ||
                        StringUtils.isEmpty(clientPreInfoBean.getCity_code())) {
                    ToastUtils.showShort("请选择地区");
                    return;
                }

                addClient();

            }
        });


    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_client_add;
    }

    @Override
    public void initView() {
        // Binding must come before any view field is touched below; until then every @BindView
        // field is null.
        ButterKnife.bind(this);
        if(isEdit){
            etClientName.setText(clientPreInfoBean.getName());
            etPhone.setText(clientPreInfoBean.getMobile());


            etWechatInput.setText(clientPreInfoBean.getWechat());


            // Gender 1 shows 男 and 2 shows 女; any other value leaves the sex label as the layout
            // defines it.
            if(clientPreInfoBean.getGender()==1){
                tvSex.setTextColor(mContext.getResources().getColor(R.color.mainBlue));
                tvSex.setText("男");
            }else if(clientPreInfoBean.getGender()==2){
                tvSex.setTextColor(mContext.getResources().getColor(R.color.mainBlue));
                tvSex.setText("女");
            }
            // Builds "province city" with a space, e.g. province A and city B give "A B"; a
            // missing province gives " B" and a missing city gives just "A".
            String region="";
            if(!TextUtils.isEmpty(clientPreInfoBean.getPro_name())){
                region=clientPreInfoBean.getPro_name();
            }
            if(!TextUtils.isEmpty(clientPreInfoBean.getCity_name())){
                region+=" "+clientPreInfoBean.getCity_name();
            }
            tvRegion.setText(region);
            tvRegion.setTextColor(mContext.getResources().getColor(R.color.mainBlue));

            // A bean without a WeChat nickname shows the invite prompt in its place; with one, the
            // nickname replaces the prompt.
            if(StringUtils.isEmpty(clientPreInfoBean.getNickname())){
                tvNickName.setVisibility(View.GONE);
                tvInvite.setVisibility(View.VISIBLE);
            }else {
                tvNickName.setVisibility(View.VISIBLE);
                tvInvite.setVisibility(View.GONE);
                tvNickName.setText(clientPreInfoBean.getNickname());
            }
        }else {
            // Add mode starts from an empty bean so the menu, the region result and the Save
            // handler always have an object to write into.
            clientPreInfoBean = new ClientPreInfoBean();
        }
    }

    @OnClick({R.id.rl_sex, R.id.rl_wechat_nickName, R.id.rl_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sex://性别
                // The menu is built on the first tap and reused afterwards, so its listener keeps
                // writing into the same bean.
                if (dialogBottomMenu == null) {
                    dialogBottomMenu = new DialogBottomMenu(mContext, DialogBottomMenu.getSexList());
                    dialogBottomMenu.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View v, int position, String itemTxt) {
                            tvSex.setTextColor(mContext.getResources().getColor(R.color.mainBlue));
                            tvSex.setText(itemTxt);
                            // The chosen text is shown as-is, but only 男 and 女 map to gender
                            // codes; any other item text leaves the previous gender in place.
                            if ("男".equals(itemTxt)) {
                                clientPreInfoBean.setGender(1);
                            } else if ("女".equals(itemTxt)) {
                                clientPreInfoBean.setGender(2);
                            }
                            dialogBottomMenu.dismiss();
                        }
                    });
                }
                dialogBottomMenu.show();
                break;
            case R.id.rl_wechat_nickName://微信昵称邀请
                // progressDialog is inherited and created lazily on first use here.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                // Both URL parameters carry the current user's uid, e.g. uid 42 appends
                // "?staff_uid=42&share_uid=42" to the path chosen by the user's type.
                String xiaoChengXuUrl = "";
                if (UserUtil.getUserInfoIntVal("type") == 1) {
                    //前台
                    xiaoChengXuUrl = DcgApp.xiaoChengXuCardPATH + "?staff_uid=" + UserUtil.getUid()+"&share_uid="+UserUtil.getUid();
                } else {
                    //售后
                    xiaoChengXuUrl = DcgApp.xiaoChengXuCardShouHouPATH + "?staff_uid=" + UserUtil.getUid()+"&share_uid="+UserUtil.getUid();
                }
                new ShareUtils(this).getShareDetail(this, "staffCard", "" + UserUtil.getUid(), "" + UserUtil.getUid(), xiaoChengXuUrl, false);

                // The task is marked finished right after the share is requested, without waiting
                // for any share outcome.
                TodayTaskUtils.finishTask("staffCard", "" + UserUtil.getUid());
                break;
            case R.id.rl_region://选择地区
                Intent intent = new Intent();
                intent.setClass(this, SelectProvinceActivity.class);
                startActivityForResult(intent, REQ_REGION);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests or from a cancelled picker are ignored, so the previous
        // region stays.
        if (requestCode == REQ_REGION && resultCode == RESULT_OK) {
            // The picker returns province and city as separate name/code pairs under these four
            // keys; the label joins the two names with a space, as initView does.
            clientPreInfoBean.setPro_name(data.getStringExtra("nameP"));
            clientPreInfoBean.setPro_code(data.getStringExtra("codeP"));
            clientPreInfoBean.setCity_name(data.getStringExtra("nameC"));
            clientPreInfoBean.setCity_code(data.getStringExtra("codeC"));
            tvRegion.setText(clientPreInfoBean.getPro_name() + " " + clientPreInfoBean.getCity_name());
            tvRegion.setTextColor(mContext.getResources().getColor(R.color.mainBlue));
        }
    }

    @Override
    protected void getBundleExtras(Bundle b) {
        super.getBundleExtras(b);

        LogUtil.i("================== getBundleExtras ==================");
        // Any non-null bundle switches to edit mode; when "isFromRadar" and "cusID" are absent
        // they fall back to false and null.
        if (b != null) {
            clientPreInfoBean = (ClientPreInfoBean) b.getSerializable("info");
            isEdit = true;
            isFromRadar=b.getBoolean("isFromRadar");//是否来源于雷达，来源于还需要传递参数
            cusID=b.getString("cusID");
        }
    }

    /***
     * 添加客户/编辑客户
     */
    private void addClient() {
        LogUtil.i("addClient()");
        HttpParams params = new HttpParams();
        // A plain edit identifies the client by the bean's cid; a radar edit instead sends the
        // bean's uid together with cusID as the id. In add mode neither parameter is sent.
        if (isEdit) {//编辑客户,需要多传一个id,
            LogUtil.i("isEdit:"+isEdit);
            if(!isFromRadar){//不是来源于雷达
                params.put("id", clientPreInfoBean.getCid() + "");
            }else {//来源于雷达
                params.put("uid", clientPreInfoBean.getUid() + "");
                params.put("id", cusID);//修改对于的客户id
            }

        }
        // These fields are sent in both modes, taken from the bean the Save handler just
        // validated; gender goes as its number in text form, e.g. "2".
        params.put("pro_code", clientPreInfoBean.getPro_code());
        params.put("pro_name", clientPreInfoBean.getPro_name());
        params.put("city_name", clientPreInfoBean.getCity_name());
        params.put("city_code", clientPreInfoBean.getCity_code());
        params.put("name", clientPreInfoBean.getName());
        params.put("gender", clientPreInfoBean.getGender() + "");
        params.put("mobile", clientPreInfoBean.getMobile());
        params.put("wechat", clientPreInfoBean.getWechat());

        LogUtil.i(TAG + "_添加客户_参数:" + params.toString());
        // The parameters pass through NetUtil.getTokenParams before posting; the proxy parses the
        // reply as ApiResBean<String> and hands the inner String to the SimpleCallBack.
        EasyHttp.post("staffMine/cus/ope")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("添加客户界面_onError():" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String resStr) {
                        LoginOutUtils.getCode(resStr);
                        LogUtil.i("添加客户界面_onSuccess():" + resStr);
                        // In edit mode the caller receives the updated bean under the same "info"
                        // key that getBundleExtras reads; in add mode only RESULT_OK is returned.
                        if (isEdit) {
                            ToastUtils.showShort("修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("info", clientPreInfoBean);
                            setResult(RESULT_OK, intent);
                        } else {
                            ToastUtils.showShort("添加成功");
                            setResult(RESULT_OK);
                        }
                        // The screen closes only after success, so the result set above reaches
                        // the caller.
                        finish();
                    }
                }) {
                });
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
