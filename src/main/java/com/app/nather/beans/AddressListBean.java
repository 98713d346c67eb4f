/*
 * A reply wrapper that adds a list of addresses to BaseBean's res and message.
 */
package com.app.nather.beans;

import java.util.List;

public class AddressListBean extends BaseBean {
    private List<AddressInfoBean> addr;

    public List<AddressInfoBean> getAddr() {
        return addr;
    }
}
