/*
 * Extends BaseBean with a snapshot of a device's readings and settings, all ints except the
 * connection flag. Every field is read-only except power.
 */
package com.app.nather.beans;

/**
 * A device's state (getDeviceState). error holds one bit per fault code E0..E15.
 */
public class DeviceInfoBean extends BaseBean {
    private boolean connected;
    private int power;
    private int mode;
    private int error;
    private int inletGear;
    private int outletGear;
    private int temp_T1;
    private int temp_T2;
    private int temp_T3;
    private int humidity;
    private int heatTransferRate;
    private int filterRemainingTime;
    private int pm2p5;

    public boolean isConnected() {
        return connected;
    }

    public int getPower() {
        return power;
    }

    /**
     * The only setter, so a caller can update the cached power after a change without touching the
     * other readings.
     */
    public void setPower(int power) {
        this.power = power;
    }

    public int getMode() {
        return mode;
    }

    public int getError() {
        return error;
    }

    public int getInletGear() {
        return inletGear;
    }

    public int getOutletGear() {
        return outletGear;
    }

    public int getTemp_T1() {
        return temp_T1;
    }

    public int getTemp_T2() {
        return temp_T2;
    }

    public int getTemp_T3() {
        return temp_T3;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getHeatTransferRate() {
        return heatTransferRate;
    }

    public int getFilterRemainingTime() {
        return filterRemainingTime;
    }

    public int getPm2p5() {
        return pm2p5;
    }
}
