package com.app.nather.beans;

/**
 * Every reply's res code and message. BeanUtils reads message as the JSON of the result.
 */
public class BaseBean {
    private int res;
    private String message;

    public int getRes() {
        return res;
    }

    public String getMessage() {
        return message;
    }
}
