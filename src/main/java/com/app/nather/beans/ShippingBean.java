package com.app.nather.beans;

import java.io.Serializable;

/**
 * A shipping mode; price is later set to the order's freight.
 */
public class ShippingBean implements Serializable {
    private int modelid;
    private String name;
    private String price;

    public int getModelid() {
        return modelid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
