/*
 * A reply wrapper that adds one phone number string to BaseBean's res and message.
 */
package com.app.nather.beans;

public class ServiceBean extends BaseBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
