package com.app.nather.beans;

import java.util.List;

/**
 * A shop category with its products; also the reply of getProductListByCategory.
 */
public class StoreCategoryBean extends BaseBean {
    private int id;
    private String name;
    private List<StoreBean> product;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StoreBean> getProduct() {
        return product;
    }
}
