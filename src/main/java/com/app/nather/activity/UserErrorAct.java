package com.app.nather.activity;

/**
 * 故障说明: the HTML page with contentId "error" from getHTMLContent, shown as SHAboutAct shows its
 * page.
 */
public class UserErrorAct extends SHAboutAct {
    public UserErrorAct() {
        super("故障说明", "error");
    }
}
