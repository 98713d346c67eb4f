package com.app.nather.beans;

import java.util.List;

/**
 * A reply wrapper that adds the list of categories, each with its products, to BaseBean's res and
 * message.
 */
public class StoreListBean extends BaseBean {
    private List<StoreCategoryBean> category;

    public List<StoreCategoryBean> getCategory() {
        return category;
    }
}
