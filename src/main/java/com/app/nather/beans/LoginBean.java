/*
 * A login reply that adds the session token, the account type, the user's real name and the jpush
 * value, all strings, to res and message.
 */
package com.app.nather.beans;

public class LoginBean extends BaseBean {
    private String token;
    private String type;
    private String realName;
    private String jpush;

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getRealName() {
        return realName;
    }

    public String getJpush() {
        return jpush;
    }
}
