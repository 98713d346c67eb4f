/*
 * Provides error, debug and info logging methods with empty bodies, so calls log nothing.
 */
package com.app.nather.util;

public class MyLogUtils {

    private static final String FILTER_NAME = "wj";

    public static void error(String error) {
    }

    public static void degug(String error) {
    }

    public static void info(String error) {
    }
}
