/*
 * A reply wrapper that adds a list of history rows to BaseBean's res and message.
 */
package com.app.nather.beans;

import java.util.List;

public class SHNoteListBean extends BaseBean {
    private List<SHWXBean> record;

    public List<SHWXBean> getRecord() {
        return record;
    }
}
