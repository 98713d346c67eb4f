/*
 * Response bean whose only own field is one content string.
 */
package com.app.nather.beans;

public class WebContentBean extends BaseBean {
    private String content;

    public String getContent() {
        return content;
    }
}
