/*
 * A read-only holder of name, area and dept strings; it does not extend BaseBean, so it has no res
 * or message.
 */
package com.app.nather.beans;

/**
 * The staff member's profile.
 */
public class SHInfoBean {
    private String name;
    private String area;
    private String dept;

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getDept() {
        return dept;
    }
}
