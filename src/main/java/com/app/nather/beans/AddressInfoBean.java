/*
 * Holds one address: the contact's name and phone, plus province, city, district and street. It
 * has getters only and is Serializable, so it can travel in an Intent extra or inside a
 * Serializable OrderInfoBean.
 */
package com.app.nather.beans;

import java.io.Serializable;

public class AddressInfoBean implements Serializable {
    private int id;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String street;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
