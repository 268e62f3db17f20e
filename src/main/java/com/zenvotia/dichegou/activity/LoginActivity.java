/*
 * Runs the login screen, which offers phone-plus-SMS-code login and WeChat-based login or
 * registration. Clicks arrive in onViewClicked. The code button calls sendLoginCode, which starts
 * the 60-second cdTimer; together they keep isSendIng set until the countdown ends. The login
 * button builds phone params and calls login with LOGIN. The two WeChat buttons first set
 * clickStatus and then ask UMShareAPI for platform info, and authListener passes the result to
 * login with that status. login posts to user/login and branches on the request code and the
 * returned type. An existing account is saved, and then yuanLaiDengluIM logs into IM, configures
 * it and opens MainActivity.
 */
package com.zenvotia.dichegou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.UserInfoBean;
import com.zenvotia.dichegou.business.LoginBusiness;
import com.zenvotia.dichegou.event.FriendshipEvent;
import com.zenvotia.dichegou.event.GroupEvent;
import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.event.MyTIMOfflinePushListener;
import com.zenvotia.dichegou.event.MyTIMUserStatusListener;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.yzs.yzsbaseactivitylib.util.ActivityGoUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.util.Map;

/*
 * Description :Activity 登录界面
 */
public class LoginActivity extends YzsBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * True while a send-code request is pending or the resend countdown runs: it is set when the
     * request goes out and by every onTick, and cleared by a failed request and by onFinish.
     */
    private boolean isSendIng = false;
    /**
     * Log tag used by the IM-related log calls.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Built in initView and shared by both WeChat buttons; what its result leads to depends on
     * clickStatus at the time onComplete runs.
     */
    private UMAuthListener authListener;
    /**
     * One progress dialog is reused by the WeChat authorization, registration and login requests;
     * each use resets its message before showing it.
     */
    private ProgressDialog dialog;
    /**
     * Request codes passed to login as its code argument to pick the success branch; WXLOGIN and
     * REGISTER are also stored in clickStatus.
     */
    private int REGISTER = 121, WXLOGIN = 122, LOGIN = 123;
    /**
     * Holds the uid from the most recently completed WeChat authorization.
     */
    private String wxUid;
    /**
     * Set by the WeChat and register buttons before authorization starts; its default 0 matches
     * none of the three request codes.
     */
    private int clickStatus;

    @Override
    public void initView() {
        getWindow().setBackgroundDrawable(null);
        // Binding must happen before any use of the view fields, including the countdown's updates
        // to tvGetCode.
        ButterKnife.bind(this);

        // Created here so both authListener and login can show it; login recreates it only if it
        // is null.
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在登陆...");
        //微信登录回调
        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.i("微信登录_onStart()");
                SocializeUtils.safeShowDialog(dialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only the key set is logged, not the values.
                Log.i("test111", "onComplete");
                Log.i("test111", "微信登录回调数据:" + (map == null ? null : map.keySet()));
                String uid = map.get("uid");//授权用户唯一标识
                String openid = map.get("openid");//平台用户唯一标识
                // Gender maps "男" to 1 and every other value to 2, including a missing key; for
                // example "女" gives 2.
                int gendar_int = "男".equals(map.get("gender")) ? 1 : 2;
                String iconurl = map.get("iconurl");//用户头像
                String city = map.get("city");
                String name = map.get("name");
                //获取登录接口参数
                HttpParams params = getLoginWxParam(2, openid, uid, gendar_int, iconurl, city, name);
                LogUtil.i("微信登录成功_clickStatus:" + clickStatus);
                wxUid = uid;
                // Closed before login(), which shows the same dialog again until its request ends.
                SocializeUtils.safeCloseDialog(dialog);
                // clickStatus decides whether login treats this result as a WeChat login (WXLOGIN)
                // or a registration check (REGISTER).
                login(params, clickStatus);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.i("test111", "微信登录onError");
                ToastUtils.showShort(throwable.getMessage());
                // Closing the dialog on error and on cancel leaves the screen usable again, since
                // no login request follows.
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.i("test111", "微信登录onCancel");
                SocializeUtils.safeCloseDialog(dialog);
            }
        };
    }

    @Override
    public void initScreen() {
        // Android accepts requestWindowFeature only before content is added, so this call must
        // come ahead of inflating the layout from getContentViewResId.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivRight) {

    }

    @Override
    public boolean showToolBar() {
        // No toolbar is shown, which is why initTitle has nothing to set up.
        return false;
    }

    @OnClick({R.id.bt_login, R.id.tv_get_code, R.id.tv_wx_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://发送验证码
                // A code is sent only for a trimmed phone that passes isMobileExact while no
                // request or countdown is running.
                if (!isSendIng && RegexUtils.isMobileExact(etPhone.getText().toString().trim())) {
                    isSendIng = true;
                    sendLoginCode(etPhone.getText().toString().trim());
                } else if (isSendIng) {//如果正在发送验证码
                    ToastUtils.showShort("验证码已经发送,请耐心等待");
                } else {//如果手机号为空或不正确 => 提示
                    ToastUtils.showShort("请填写正确的手机号");
                }
                break;
            case R.id.bt_login://登录
                // Both a valid phone and a non-empty code are required. An invalid phone is
                // reported first, so phone "123" with an empty code shows the phone message.
                if (RegexUtils.isMobileExact(etPhone.getText().toString().trim())
                        && !StringUtils.isEmpty(etInputCode.getText().toString().trim())) {
                    String loginPhone = etPhone.getText().toString().trim();
                    String loginInputCode = etInputCode.getText().toString().trim();
                    //获取登录接口参数
                    HttpParams params = getLoginPhoneParam(7, loginPhone, loginInputCode);
                    login(params, LOGIN);
                } else if (!RegexUtils.isMobileExact(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                } else {
                    ToastUtils.showShort("请填写验证码");
                }
                break;
            case R.id.tv_wx_login://微信登录
                // clickStatus must be set before getPlatformInfo, because the asynchronous
                // onComplete reads it.
                clickStatus = WXLOGIN;
                LogUtil.i("点击了微信登录");
                UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_register://注册
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                // The register message is shown at once; onComplete later closes the dialog, and
                // login reopens it with the login message.
                dialog.setMessage("正在注册...");
                dialog.show();
                clickStatus = REGISTER;
                UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            default:
                break;
        }
    }

    /*
     * Description : 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult()");
        LogUtil.i("requestCode:" + requestCode);
        LogUtil.i("resultCode:" + resultCode);
        LogUtil.i("data:" + data);
        // Hands the result to UMShareAPI so the WeChat authorization can finish and reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its own pending-authorization state across recreation of the
        // activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    /*
     * Description : 获取验证码
     */
    private void sendLoginCode(String phoneStr) {

        // The body holds only the mobile number; NetUtil.getTokenParams wraps it before posting.
        HttpParams params = new HttpParams();
        params.put("mobile", phoneStr);
        EasyHttp.post("smsCode/sendLogin")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("LoginActivity_发送验证码失败:" + e.getMessage() + e.getCode());
                        // Clearing the flag lets the user retry at once, because no countdown was
                        // started.
                        isSendIng = false;
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String code){
                        LoginOutUtils.getCode(code);
                        ToastUtils.showShort("验证码已发送,请注意查收");
                        // The countdown starts only after the server accepts the request. On error
                        // the button stays usable at once. After onDestroy there is no timer.
                        if (cdTimer != null) {
                            cdTimer.start();
                        }
                    }
                }) {
                });
    }

    /*
     * Description : 获取登录接口参数
     */
    private HttpParams getLoginWxParam(int type, String typeVal, String unionid, int gender, String photo, String city, String nickname) {
        // Every value is sent as a string: the ints are turned into text with "" + value, so type
        // 2 becomes "2".
        HttpParams params = new HttpParams();
        params.put("type", "" + type);//登录类型
        params.put("type_val", typeVal);// 微信openid
        params.put("unionid", unionid);// 微信unionid
        params.put("gender", "" + gender);// 性别
        params.put("photo", photo);// 头像
        params.put("city", city);// 地区
        params.put("nickname", nickname);// 昵称
        return params;
    }

    /*
     * Description : 获取登录接口参数
     */
    private HttpParams getLoginPhoneParam(int type, String typeVal, String sms_code) {
        // Same keys as the WeChat params for type and type_val, plus sms_code; type_val holds the
        // phone number here.
        HttpParams params = new HttpParams();
        params.put("type", "" + type);
        params.put("type_val", typeVal);
        params.put("sms_code", sms_code);
        return params;
    }

    /**
     * Counts 60000 ms in 1000 ms ticks. The label shows whole seconds left, truncated, so 59400 ms
     * left displays "59s". The timer is created with the activity but runs only after a successful
     * send.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {

        //按照时间间隔执行的方法
        @Override
        public void onTick(long millisUntilFinished) {
            // Reasserted on every tick so the flag stays set for the whole countdown.
            isSendIng = true;
            tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        //当到达指定时间要执行的方法
        @Override
        public void onFinish() {
            // Ending the countdown re-enables sending and restores the original label and color.
            isSendIng = false;
            tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.nineWhite));
            tvGetCode.setText("发送验证码");
        }
    };

    /**
     * Shows the shared dialog, then posts the params to user/login. code selects how the returned
     * account type is handled, and each result path dismisses the dialog first.
     */
    private void login(HttpParams params, int code) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage("正在登陆...");
        dialog.show();

        LogUtil.i("loginActivity_登录接口参数:" + params.toString());
        EasyHttp.post("user/login")
                .params(NetUtil.getTokenParams(params))//数据请求
                .execute(new CallBackProxy<ApiResBean<UserInfoBean>, UserInfoBean>(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dialog.dismiss();
                        LogUtil.i("LoginActivity_onError:" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // Types 1 and 2 are handled as an existing account and 3 and 4 as an
                        // unregistered WeChat; any other type with LOGIN or WXLOGIN ends silently
                        // after the dialog closes.
                        int loginType = bean.getType();
                        LogUtil.i("LoginActivity_onSuccess():" + bean.toString());
                        dialog.dismiss();
                        if (code == LOGIN) {
                            if (loginType == 1 || loginType == 2) {
                                LogUtil.i("code == LOGIN_手机号登录");
                                //保存用户信息
                                UserUtil.setSpUserInfo(bean);
                                FriendshipEvent.getInstance().init();//IM初始化 刷新好友
                                GroupEvent.getInstance().init();//IM初始化 刷新群组
                                yuanLaiDengluIM(bean);//即时通信登录
                            } else if (loginType == 3 || loginType == 4) {
                                LogUtil.i("else_该微信还未注册,请前去注册");
                                ToastUtils.showShort("该微信还未注册,请前去注册");
                            }
                        } else if (code == WXLOGIN) {
                            LogUtil.i("code == WXLOGIN_微信登录");
                            if (loginType == 1 || loginType == 2) {
                                //保存用户信息
                                UserUtil.setSpUserInfo(bean);
                                FriendshipEvent.getInstance().init();//IM初始化 刷新好友
                                GroupEvent.getInstance().init();//IM初始化 刷新群组
                                yuanLaiDengluIM(bean);//即时通信登录
                            } else if (loginType == 3 || loginType == 4) {
                                LogUtil.i("else_该微信还未注册,请前去注册");
                                ToastUtils.showShort("该微信还未注册,请前去注册");
                            }
                        } else if (code == REGISTER) {
                            LogUtil.i("code == REGISTER");
                            // In registration mode an existing account only shows a toast. Every
                            // other type, not just 3 and 4, opens RegisterActivity with the uid
                            // returned by the server.
                            if (loginType == 1 || loginType == 2) {
                                ToastUtils.showShort("该微信号已注册,请直接登录");
                            } else {
                                //获取uid，携带到注册界面
                                int uid = bean.getUid();
                                Bundle bundle = new Bundle();
                                bundle.putInt("uid", uid);
                                ActivityGoUtils.getInstance().readyGo(LoginActivity.this, RegisterActivity.class, bundle);
                            }
                        }
                    }
                }) {
                });
    }


    /*
     * Description : 即时通信登录, 成功后跳转到主页
     */
    private void yuanLaiDengluIM(UserInfoBean bean) {
        // Nickname, avatar and the Authorization header are set up before IM login is started.
        setImInfo(bean);

        String identifier = UserUtil.getUserInfoStringVal("tls_identifier");
        String userSig = UserUtil.getUserInfoStringVal("tls_sign");
        // Only a successful IM login leaves this screen. On failure the activity stays as it is
        // and shows the IM error.
        LoginBusiness.loginIm(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(desc);
            }

            @Override
            public void onSuccess() {
                Log.i("test111", "微信登录成功,即时通信登录成功,跳转到主页");
                // Listeners and offline push are configured only after IM login succeeds, just
                // before MainActivity is opened.
                setIM();
                Log.d(TAG, "imsdk env " + TIMManager.getInstance().getEnv());
                //微信登录成功,即时通信登录成功,跳转到主页
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the login screen, so Back from MainActivity does not return here.
                finish();
            }
        });
    }

    private void setIM() {
        LogUtil.i("LoginActivity_setIM():" + Thread.currentThread());
        MessageEvent.getInstance();
        //设置用户状态监听
        TIMManager.getInstance().setUserStatusListener(new MyTIMUserStatusListener());
        //设置离线推送监听
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hbx));
        settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hbx));
        TIMManager.getInstance().configOfflinePushSettings(settings);
        TIMManager.getInstance().setOfflinePushListener(new MyTIMOfflinePushListener());
    }

    private void setImInfo(UserInfoBean bean) {
        //设置用户昵称
        TIMFriendshipManager.getInstance().setNickName(bean.getNickname(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "setNickName failed: " + i + " desc");
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "setNickName succ");
            }
        });
        //设置用户头像
        TIMFriendshipManager.getInstance().setFaceUrl(bean.getPhoto(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "setFaceUrl failed: " + i + " desc" + s);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "setFaceUrl succ");
            }
        });
        //添加公共请求头
        HttpHeaders httpHeaders = EasyHttp.getInstance().getCommonHeaders();
        if (UserUtil.getSp() != null) {
            String token = UserUtil.getUserInfoStringVal("token");
            // The header is added only when preferences exist and the token is non-empty;
            // otherwise the headers are left as they were.
            if (!TextUtils.isEmpty(token)) {
                httpHeaders.put("Authorization", token);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (cdTimer != null) {
            // Cancelling stops ticks on a destroyed screen, and setting the field to null makes
            // sendLoginCode's success path skip starting a countdown.
            cdTimer.cancel();
            cdTimer = null;
        }
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
