/*
 * Converts between epoch values and date strings with SimpleDateFormat, in the default locale and
 * time zone.
 */
package com.app.nather.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {


    /**
     * long 转换为 yyyy-MM-dd HH:mm
     */
    public static String long2Date(long date) {

        // The input is in milliseconds since the epoch.
        String time = dateToString(new Date(date), "yyyy-MM-dd HH:mm");

        return time;
    }

    /**
     * 将时间按指定格式转换为字符串
     *
     * @param formatType 格式
     */
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    /**
     * yyyy-MM-dd 转换为秒级时间戳，解析失败返回 -1
     */
    public static long str2long(String time) {

        long l;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sf.parse(time);
            // Milliseconds are divided down to whole seconds, so 1,500,999 ms becomes 1500.
            l = date.getTime() / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
            l = -1;
        }
        return l;
    }
}
