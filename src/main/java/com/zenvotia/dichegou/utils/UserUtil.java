/*
 * Wraps the app's SharedPreferences file, obtained through SpUtil with a null name, as typed
 * getters and setters for the logged-in user's profile and for one-off flags. Every setter opens
 * its own editor and calls apply, so the change is visible to later reads at once while the disk
 * write happens in the background. Missing keys fall back to 0, an empty string, false, or the
 * per-flag defaults below.
 */
package com.zenvotia.dichegou.utils;

import android.content.SharedPreferences;

import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.UserInfoBean;

public class UserUtil {
    //获取SharedPreferences
    public static SharedPreferences getSp(){
        return SpUtil.getSp(DcgApp.getAppContext(),null);
    }
    //获取uid
    public static int getUid(){
        // 0 stands for no stored user, and callers such as TodayTaskUtils then send it as the
        // string "0".
        return getSp().getInt("uid",0);
    }

    //清除UserInfo
    public static void clearUserInfo(SharedPreferences sharedPreferences){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    /**
     * Copies the login response into the preferences in one batch, so all fields become visible
     * together when apply runs; callers read them back by these key names through the getUserInfo
     * methods.
     */
    public static void setSpUserInfo(UserInfoBean data){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt("uid", data.getUid());
        editor.putString("nickname", data.getNickname());
        editor.putString("photo", data.getPhoto());
        editor.putInt("type", data.getType());
        editor.putInt("gender", data.getGender());
        editor.putString("type_name", data.getType_name());
        editor.putString("token", data.getToken());
        editor.putBoolean("have_mobile", data.isHave_mobile());
        editor.putInt("type", data.getType());
        editor.putString("tls_identifier",data.getTls_identifier());
        editor.putString("tls_sign",data.getTls_sign());
        editor.apply();
    }
    public static void setTaskIsDone(boolean isDone){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean("TASK_IS_DONE",isDone);
        editor.apply();
    }
    public static String getUserInfoStringVal(String key){
        return getSp().getString(key,"");
    }
    public static int getUserInfoIntVal(String key){
        return getSp().getInt(key,0);
    }
    public static boolean getUserInfoBooleanVal(String key){
        return getSp().getBoolean(key,false);
    }
    public static void setUserInfoWithKey(String key,int value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(key,value);
        editor.apply();
    }
    public static void setUserInfoWithKey(String key,String value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putString(key,value);
        editor.apply();
    }
    public static void setUserInfoWithKey(String key,boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key,value);
        editor.apply();
    }
    /**
     * Removes every key, including the first-use flags and TASK_IS_DONE, so those flags revert to
     * their defaults afterwards.
     */
    public static void clearSp(){
        SharedPreferences.Editor editor = getSp().edit();
        editor.clear();
        editor.apply();
    }
    public static void clearSharedWithKey(String key){
        SharedPreferences.Editor editor = getSp().edit();
        editor.remove(key);
        editor.apply();
    }
    public static void setUserSwitch(String key,boolean isChecked){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key,isChecked);
        editor.apply();
    }
    /**
     * These first-use flags default to true, meaning a key never written counts as a first use
     * until the matching setter stores false.
     */
    public static boolean isFirstUseApp(){
        return getSp().getBoolean("first_use_app",true);
    }
    public static void setFirstUseApp(boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean("first_use_app",value);
        editor.apply();
    }
    public static boolean isFirstUseInte(){
        return getSp().getBoolean("first_use_inte",true);
    }
    public static void setFirstUseInte(boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean("first_use_inte",value);
        editor.apply();
    }
    public static boolean isFirstUseNews(){
        return getSp().getBoolean("first_use_news",true);
    }
    public static void setFirstUseNews(boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean("first_use_news",value);
        editor.apply();
    }
    public static boolean isFirstUseKada(){
        return getSp().getBoolean("first_use_kada",true);
    }
    public static void setFirstUseKada(boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean("first_use_kada",value);
        editor.apply();
    }
    /**
     * Unlike the other first-use flags, this one defaults to false, so an unwritten key counts as
     * not a first use.
     */
    public static boolean isFirstUseLive(){
        return getSp().getBoolean("first_use_live",false);
    }
    public static void setFirstUseLive(boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean("first_use_live",value);
        editor.apply();

    }
}
