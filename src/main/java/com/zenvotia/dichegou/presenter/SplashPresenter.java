/*
 * Waits one second after start, then sends the splash view to home if its user is logged in,
 * otherwise to login.
 */
package com.zenvotia.dichegou.presenter;

import android.os.Handler;

import com.zenvotia.dichegou.view.SplashView;

public class SplashPresenter {

    private static final String TAG = "SplashPresenter";
    SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void start(){
        // new Handler() uses the calling thread's Looper, so start must be called on a Looper
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(view.isUserLogin()){
                    view.navToHome();
                }else{
                    view.navToLogin();
                }
            }
        },1000);
    }
}
