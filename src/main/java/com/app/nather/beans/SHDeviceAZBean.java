/*
 * Extends BaseBean with a device's identity, two timestamps kept as longs, a staff name, and two
 * nested objects: Customer, which holds only a name, and the address, which reuses
 * AddressInfoBean. Every field is read-only.
 */
package com.app.nather.beans;

/**
 * A device's installation info (getInstallationInfo).
 */
public class SHDeviceAZBean extends BaseBean {
    private String deviceId;
    private String deviceModel;
    private long productionTime;
    private long installationTime;
    private String staffName;
    private Customer customer;
    private AddressInfoBean addr;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public long getProductionTime() {
        return productionTime;
    }

    public long getInstallationTime() {
        return installationTime;
    }

    public String getStaffName() {
        return staffName;
    }

    public Customer getCustomer() {
        return customer;
    }

    public AddressInfoBean getAddr() {
        return addr;
    }

    /**
     * Static, so a Customer can be created without an enclosing SHDeviceAZBean.
     */
    public static class Customer {
        private String name;

        public String getName() {
            return name;
        }
    }
}
