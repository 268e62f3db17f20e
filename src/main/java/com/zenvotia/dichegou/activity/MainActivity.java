/*
 * Main screen: it places IndexFragment in fl_container and listens on the default EventBus for the
 * offline event. initView registers with EventBus and onDestroy unregisters, so each instance is
 * subscribed only while it lives. When an event with code 500 arrives, a NotifyDialog asks the
 * user to log in again. Its button logs out of IM and runs LoginOutUtils.logout only if that
 * logout succeeds.
 */
package com.zenvotia.dichegou.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.TIMCallBack;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.EventClientOffLineBean;
import com.zenvotia.dichegou.business.LoginBusiness;
import com.zenvotia.dichegou.fragment.IndexFragment;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.NotifyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: hosts IndexFragment and its five tabs. Logs out when the account logs in elsewhere.
 */
public class MainActivity extends YzsBaseActivity {

    @Override
    protected void initTitle(TextView title, TextView right, ImageView icon) {

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // After a configuration change, the fragment manager restores the previous IndexFragment
        // into fl_container. Adding only when none is there keeps one copy instead of stacking a
        // second.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, IndexFragment.newInstance()).commit();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

    /**
     * Posted with code 500 when the IM account was logged in on another device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffLine(EventClientOffLineBean bean) {
        // Other codes posted with the same event type are ignored here.
        if (bean.getEventCode() != 500) {
            return;
        }
        LogUtil.i("MainActivity_账号在其他终端登录");
        new NotifyDialog().show("您的账号已在其他终端登录,请重新登录", getSupportFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // On failure only a toast shows, and LoginOutUtils.logout is not run.
                        ToastUtils.showShort("退出登录失败,请稍后再试");
                    }

                    @Override
                    public void onSuccess() {
                        LoginOutUtils.logout();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
