/*
 * A reply wrapper that adds a version string and a url string to BaseBean's res and message.
 */
package com.app.nather.beans;

public class VersionBean extends BaseBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
