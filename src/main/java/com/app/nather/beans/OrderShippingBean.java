package com.app.nather.beans;

/**
 * Freight of an order: res is "1" on success.
 */
public class OrderShippingBean {
    private String res;
    private String totalprice;

    public String getRes() {
        return res;
    }

    public String getTotalprice() {
        return totalprice;
    }
}
