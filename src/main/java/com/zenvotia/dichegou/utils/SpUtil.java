package com.zenvotia.dichegou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by name; a null name is the app's default file.
 */
public class SpUtil {

    public static SharedPreferences getSp(Context context, String name) {
        return context.getSharedPreferences(name == null ? "dcg_user" : name, Context.MODE_PRIVATE);
    }
}
