/*
 * Parses a JSON reply in two stages. It reads it first as BaseBean to get res and message, and
 * then, when res is 1, it parses the message string itself as the requested class.
 */
package com.app.nather.util;

import android.content.Context;
import android.os.Handler;

import com.app.nather.beans.BaseBean;

public class BeanUtils {

    /**
     * Returns null for empty input, for any res other than 1 (after posting the server message as
     * a toast) and when the second parse throws.
     */
    public static <T> T getMyBean(Handler handler,final Context context, String str, Class<T> clazz) {

        final T mt;
        if (!StringUtils.isEmpty(str)) {
            final BaseBean baseBean = GsonUtils.json2Bean(str, BaseBean.class);
            if (1 != baseBean.getRes()) {
                mt = null;
                // The toast is posted through the handler, so it runs on the handler's thread
                // rather than the caller's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        MyToastUtils.showShortToast(context,baseBean.getMessage());
                    }
                });
            }else {
                T t = null;
                MyLogUtils.error("baseBean.getMessage======"+baseBean.getMessage());
                try {
                    t = GsonUtils.getGson().fromJson(baseBean.getMessage(), clazz);
                    // On success the result returns here. If the parse throws, execution falls
                    // through, mt gets the still-null t, and null is returned.
                    return t;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mt = t;
            }

        } else {
            mt = null;
        }
        return mt;
    }
}
