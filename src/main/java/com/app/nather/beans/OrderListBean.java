/*
 * A reply holding a list of orders under the JSON key "order".
 */
package com.app.nather.beans;

import java.util.List;

public class OrderListBean extends BaseBean {
    private List<OrderInfoBean> order;

    /**
     * Null when the reply has no "order" key.
     */
    public List<OrderInfoBean> getOrder() {
        return order;
    }
}
