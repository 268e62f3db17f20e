package com.zenvotia.dichegou.view;

/**
 * The start screen: goes home or to the login.
 */
public interface SplashView extends MvpView {

    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
