/*
 * Runs the launch screen: on API 23 and up it requests missing phone-state and storage
 * permissions, then init starts the IM SDK with a stored log level and hands control to
 * SplashPresenter. The SplashView callbacks either open LoginActivity or sign in to IM with the
 * saved identifier and signature, with this activity as the TIMCallBack for that sign-in. Success
 * installs the IM status and offline-push listeners and opens MainActivity; failure codes choose
 * between a forced-logout notice and the login screen.
 */
package com.zenvotia.dichegou.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.business.InitBusiness;
import com.zenvotia.dichegou.business.LoginBusiness;
import com.zenvotia.dichegou.event.FriendshipEvent;
import com.zenvotia.dichegou.event.GroupEvent;
import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.event.MyTIMOfflinePushListener;
import com.zenvotia.dichegou.event.MyTIMUserStatusListener;
import com.zenvotia.dichegou.event.RefreshEvent;
import com.zenvotia.dichegou.presenter.SplashPresenter;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.NotifyDialog;
import com.zenvotia.dichegou.view.SplashView;
import com.tencent.TIMCallBack;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;
import com.yzs.yzsbaseactivitylib.util.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏启动页
 */

public class SplashActivity extends FragmentActivity implements SplashView, TIMCallBack {

  private final static String TAG = SplashActivity.class.getSimpleName();
  SplashPresenter presenter;
  private int LOGIN_RESULT_CODE = 100;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash);

    List<String> needPermissions = new ArrayList<>();
    // Below API 23 permissions are granted at install, so init runs at once; from 23 up init runs
    // here only when nothing is missing, otherwise it waits for onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
          != PackageManager.PERMISSION_GRANTED) {
        needPermissions.add(Manifest.permission.READ_PHONE_STATE);
      }
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      if (needPermissions.size() == 0) {
        init();
      } else {
        String[] tempPermissions = needPermissions.toArray(new String[needPermissions.size()]);
        // Uses REQUEST_PHONE_PERMISSIONS (0), which onRequestPermissionsResult matches to decide
        // between init and closing the screen.
        requestPermissions(tempPermissions, REQUEST_PHONE_PERMISSIONS);
      }
    } else {
      init();
    }
  }

  @Override
  public void navToHome() {
    FriendshipEvent.getInstance().init();
    GroupEvent.getInstance().init();

    String identify = UserUtil.getUserInfoStringVal("tls_identifier");
    // The sign-in result arrives later in this activity's onSuccess or onError.
    String hashedPwd = UserUtil.getUserInfoStringVal("tls_sign");
    LoginBusiness.loginIm(identify, hashedPwd, this);
  }

  @Override
  public void navToLogin() {
    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    finish();
  }

  @Override
  public boolean isUserLogin() {
    String identify = UserUtil.getUserInfoStringVal("tls_identifier");
    // Only a null identifier counts as logged out; the stored value itself is not checked.
    return identify != null;
  }

  @Override
  public void onError(int code, String desc) {//错误码 code 和错误描述 desc，可用于定位请求失败原因
    LogUtil.i("SplashActivity_login error : code " + code + " " + desc);
    // 6208 shows a notice that the account is signed in on another terminal and logs out when its
    // button is pressed; 6200 shows a no-network toast and then opens login, as every other code
    // does.
    switch (code) {
      case 6208:
        new NotifyDialog().show("您的账号已在其他终端登录,请重新登录", getSupportFragmentManager(), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            LogUtil.i("which:" + which);
            LoginBusiness.logout(new TIMCallBack() {
              @Override
              public void onError(int i, String s) {
                ToastUtils.showShort("退出登录失败,请稍后再试");
              }

              @Override
              public void onSuccess() {
                logout();
              }
            });
          }
        });
        break;
      case 6200:
        Toast.makeText(this, "登录失败,当前无网络", Toast.LENGTH_SHORT).show();
        navToLogin();
        break;
      default:
        navToLogin();
        break;
    }
  }

  /**
   * Clears message events and stored user data, closes this screen and any MainActivity, and
   * starts LoginActivity.
   */
  private void logout() {
    MessageEvent.getInstance().clear();
    UserUtil.clearSp();
    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
    finish();
    AppManager.getAppManager().finishActivity(MainActivity.class);
    startActivity(intent);
  }

  @Override
  public void onSuccess() {//登录成功
    setIM();//配置TIM的消息监听
    Log.d(TAG, "imsdk env " + TIMManager.getInstance().getEnv());//获取当前SDK环境
    // MainActivity starts only after setIM, so status and offline-push listeners are in place when
    // the home screen appears.
    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * 设置TIM的消息监听
   */
  private void setIM() {
    LogUtil.i("SplashActivity_setIM():" + Thread.currentThread());
    MessageEvent.getInstance();
    TIMManager.getInstance().setUserStatusListener(new MyTIMUserStatusListener());
    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
    settings.setEnabled(true);
    // One-to-one and group offline pushes use the same raw sound, addressed by an android.resource
    // URI built from the package name and resource id.
    settings.setC2cMsgRemindSound(Uri.parse("android.resource://"
        + getPackageName() + "/" + R.raw.hbx));
    settings.setGroupMsgRemindSound(Uri.parse
        ("android.resource://" + getPackageName() + "/"
            + R.raw.hbx));
    TIMManager.getInstance().configOfflinePushSettings(settings);
    TIMManager.getInstance().setOfflinePushListener(new MyTIMOfflinePushListener());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult code:" + requestCode);
  }

  private final int REQUEST_PHONE_PERMISSIONS = 0;

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONE_PERMISSIONS:
        // Every requested permission must be granted; an interrupted request returns no results.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
          granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        // Any denial ends the launch with a toast instead of asking again.
        if (granted) {
          init();
        } else {
          Toast.makeText(this, "您需要开启权限,并重启应用", Toast.LENGTH_SHORT).show();
          finish();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * 组件初始化
   */
  private void init() {
    // The IM log level is read from the data preferences under loglvl, defaulting to the DEBUG
    // ordinal when unset.
    SharedPreferences pres = getSharedPreferences("data", Context.MODE_PRIVATE);
    int loglvl = pres.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
    Context appContext = getApplicationContext();
    InitBusiness.start(appContext, loglvl);
    RefreshEvent.getInstance();
    // The presenter is created only after InitBusiness.start, so anything it calls through
    // SplashView finds the SDK already started.
    presenter = new SplashPresenter(this);
    presenter.start();
  }

  private boolean shouldMiInit() {
    // Returns true only when a running process has this pid and is named exactly as the package,
    // meaning the code runs in the app's main process.
    ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = getPackageName();
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }


}
