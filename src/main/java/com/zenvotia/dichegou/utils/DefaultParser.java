package com.zenvotia.dichegou.utils;

import com.google.gson.Gson;

/**
 * Parses a JSON body into a bean; null when the body doesn't parse.
 */
public class DefaultParser<T> {

    public <E extends T> E parser(String json, Class<E> c) {
        try {
            return new Gson().fromJson(json, c);
        } catch (Exception e) {
            LogUtil.i("DefaultParser_" + e.getMessage());
            return null;
        }
    }
}
