/*
 * A reply wrapper that adds the list of shipping modes to BaseBean's res and message.
 */
package com.app.nather.beans;

import java.util.List;

public class ShippingListBean extends BaseBean {
    private List<ShippingBean> shipping;

    public List<ShippingBean> getShipping() {
        return shipping;
    }
}
