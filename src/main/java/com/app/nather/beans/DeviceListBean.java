/*
 * A reply wrapper that adds the list of devices to BaseBean's res and message.
 */
package com.app.nather.beans;

import java.util.List;

public class DeviceListBean extends BaseBean {
    private List<DeviceBean> devices;

    public List<DeviceBean> getDevices() {
        return devices;
    }
}
