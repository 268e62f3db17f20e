/*
 * Shows the settings screen: app version, image cache size, a service phone number and an about-us
 * link, with actions to clear the cache, dial the number, open the about page and log out.
 * initView binds views and calls getData, whose POST to base/infoSetting fills tvPhone and the
 * aboutUsUrl field. The about-us and dial actions read that state later, so before a reply arrives
 * they see a null URL or whatever tvPhone already holds. Logout goes through LoginBusiness.logout
 * and, only on success, clears message and user stores, closes MainActivity and this screen, and
 * opens LoginActivity.
 */
package com.zenvotia.dichegou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.SettingBean;
import com.zenvotia.dichegou.business.LoginBusiness;
import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.GlideCacheUtil;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.tencent.TIMCallBack;
import com.yzs.yzsbaseactivitylib.util.AppManager;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

public class SettingActivity extends YzsBaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_clean_cache)
    TextView tvCleanCache;
    @BindView(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;

    /**
     * Set only by a getData reply with code 200 and null until then, which onViewClicked treats as
     * having no about-us info.
     */
    private String aboutUsUrl;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView textView, TextView textView1, ImageView imageView) {
        textView.setText("设置");
    }

    @Override
    public void initView() {
        // Binding must come first, because the next lines write to the bound TextViews.
        ButterKnife.bind(this);
        tvCleanCache.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));
        tvVersion.setText(AppUtils.getAppVersionName());
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // The dialog is made non-cancellable and both callbacks dismiss it, so the screen stays
        // blocked until the request ends either way.
        showProgressDialog("加载中...");
        setCancleAble(false);
        // Only token parameters are sent; the reply reaches onSuccess as a String and is parsed
        // into SettingBean here with DefaultParser.
        EasyHttp.post("base/infoSetting").params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        LogUtil.i("onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.i("SettintActivity_onSuccess:" + s);
                        dismissProgressDialog();
                        LoginOutUtils.getCode(s);
                        SettingBean settingBean = new DefaultParser<SettingBean>().parser(s, SettingBean.class);
                        // Only code 200 counts as success; any other code shows the server's msg
                        // and leaves the phone text and aboutUsUrl unchanged.
                        if (settingBean.getCode() == 200) {
                            LogUtil.i("settingBean.getData().getTel():" + settingBean.getData().getTel());
                            LogUtil.i("settingBean.getData().getUrl_aboutme():" + settingBean.getData().getUrl_aboutme());
                            tvPhone.setText(settingBean.getData().getTel());
                            aboutUsUrl = settingBean.getData().getUrl_aboutme();
                        } else {
                            ToastUtils.showShort(settingBean.getMsg());
                        }

                    }
                }) {
                });
    }


    @OnClick({R.id.rl_clean_cache, R.id.rl_info, R.id.rl_phone, R.id.tv_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clean_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_info:
                // Guards against clicks before getData succeeds; isEmpty covers both the initial
                // null and a blank URL from the server.
                if (TextUtils.isEmpty(aboutUsUrl)) {
                    ToastUtils.showShort("未获取到关于我们的信息");
                    return;
                }
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("url", aboutUsUrl);
                startActivity(intent);
                break;
            case R.id.rl_phone:
                // Dials whatever tvPhone shows, trimmed, so before a successful reply it is the
                // layout's own text.
                callPhone(tvPhone.getText().toString().trim());
                break;
            case R.id.tv_log_out:
                LogUtil.i("点击了退出登录按钮");
                // Local cleanup runs only after the IM logout succeeds; on failure the user stays
                // signed in and only sees a toast.
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort("退出登录失败,请稍后再试");
                    }

                    @Override
                    public void onSuccess() {
                        MessageEvent.getInstance().clear();
                        UserUtil.clearSp();
                        // MainActivity is closed through AppManager as well as this screen, so
                        // neither stays in the back stack beneath LoginActivity.
                        AppManager.getAppManager().finishActivity(MainActivity.class);
                        finish();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * 弹出清除缓存的弹框
     */
    private void showClearCacheDialog() {
        new AlertDialog.Builder(this)
                .setMessage("是否确认清除缓存?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the image caches and then shows 0.0 without measuring again, so
                        // the label is a fixed value rather than the new size.
                        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                        tvCleanCache.setText("0.0");
                        ToastUtils.showShort("清除缓存成功");
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * 调起拨号界面
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
