package com.app.nather.beans;

/**
 * Reply to a mode or gear change: current is the value the device now has.
 */
public class ModifyDeviceBean extends BaseBean {
    private int current;

    public int getCurrent() {
        return current;
    }
}
