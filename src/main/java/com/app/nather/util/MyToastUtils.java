/*
 * Shows short or long toasts with the given text. The two debug variants have empty bodies and
 * show nothing.
 */
package com.app.nather.util;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtils {

    public static void showShortDebugToast(Context context, String msg) {
    }

    public static void showLongDebugToast(Context context, String msg) {
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
