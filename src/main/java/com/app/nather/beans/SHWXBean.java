/*
 * A read-only holder of one history row. SHNoteAdapter shows deviceId, model, contact and
 * createdAt; tel, result and state are reachable only through getters.
 */
package com.app.nather.beans;

/**
 * One row of a staff member's installation or repair history.
 */
public class SHWXBean {
    private String deviceId;
    private String model;
    private String contact;
    private String tel;
    private String result;
    /**
     * An int code that the adapter never reads or interprets.
     */
    private int state;
    private long createdAt;

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getContact() {
        return contact;
    }

    public String getTel() {
        return tel;
    }

    public String getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
