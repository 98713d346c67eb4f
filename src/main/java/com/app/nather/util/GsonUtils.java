package com.app.nather.util;

import com.google.gson.Gson;

/**
 * One shared Gson: a bean's field names are the JSON keys.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
