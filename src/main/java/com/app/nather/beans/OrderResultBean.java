/*
 * A reply to placing an order that adds orderId to BaseBean's res and message.
 */
package com.app.nather.beans;

public class OrderResultBean extends BaseBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
