package com.app.nather.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, user_type, user_tele, user_name, sh_name, user_addr), all in one
 * SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "nather";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /** Forgets everything stored, as on logout. */
    public static void clearPreString(Context context) {
        sp(context).edit().clear().apply();
    }
}
