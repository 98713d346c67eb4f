/*
 * A read-only repair record. Being Serializable lets UserWXAdapter pass a whole record to the
 * detail screen in one Intent extra.
 */
package com.app.nather.beans;

import java.io.Serializable;

/**
 * A repair record. state 0 submitted, 1 being repaired, 2 repaired.
 */
public class WXHistoryBean implements Serializable {
    private String id;
    private String deviceId;
    private String model;
    private String contact;
    private String tel;
    /**
     * UserWXAdapter replaces an exactly empty fault with a placeholder label.
     */
    private String fault;
    private String result;
    private int state;
    /**
     * Both timestamps are longs formatted with TimeUtil.long2Date; UserWXAdapter's flag decides
     * which one a row shows.
     */
    private long createdAt;
    private long repairAt;

    public String getId() {
        return id;
    }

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

    public String getFault() {
        return fault;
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

    public long getRepairAt() {
        return repairAt;
    }
}
