/*
 * Reads the pixel height of the default display through the window manager service.
 */
package com.app.nather.util;

import android.content.Context;
import android.view.WindowManager;

public class CommonUtil {


    /**
     * 获取屏幕的高
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

}
