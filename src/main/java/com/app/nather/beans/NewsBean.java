/*
 * A mutable holder of one message with a setter for every field, so a stored message can be
 * rebuilt field by field.
 */
package com.app.nather.beans;

/**
 * A pushed message kept on the phone. type 0 is a notice, 1 a promotion (whose HTML is contentId).
 */
public class NewsBean {
    private int id;
    /**
     * UserNewsAdapter compares this with 1 to decide whether a row opens a detail; every other
     * value is treated as a plain row.
     */
    private int type;
    private String title;
    private String content;
    private String contentId;
    /**
     * A long that UserNewsAdapter passes unchanged to TimeUtil.long2Date when the row is shown.
     */
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
