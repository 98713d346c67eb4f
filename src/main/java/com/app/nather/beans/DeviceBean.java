/*
 * A read-only holder of a device's id, name, model and city; it does not extend BaseBean, so it
 * has no res or message.
 */
package com.app.nather.beans;

/**
 * One bound device of getDeviceList.
 */
public class DeviceBean {
    private String id;
    private String name;
    private String model;
    private String city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getCity() {
        return city;
    }
}
