/*
 * Response bean whose record field holds the list of WXHistoryBean entries.
 */
package com.app.nather.beans;

import java.util.List;

public class WXHistoryListBean extends BaseBean {
    private List<WXHistoryBean> record;

    public List<WXHistoryBean> getRecord() {
        return record;
    }
}
