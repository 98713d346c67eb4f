package com.app.nather.util;

/**
 * String checks and the HTML page wrapper for WebViews.
 */
public class StringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** An 11-digit Chinese mobile number: 1 followed by ten digits, e.g. 13800138000. */
    public static boolean isPhone(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    /**
     * Wraps an HTML fragment into a page that fits the screen's width: pictures and tables are
     * scaled down to it.
     */
    public static String initWebContent(String content) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}table{max-width:100%;}"
                + "body{margin:8px;word-wrap:break-word;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }
}
