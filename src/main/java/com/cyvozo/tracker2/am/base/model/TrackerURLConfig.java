/*
 * Plain holder for a debug base URL, a release base URL and a path, each set independently;
 * nothing here picks between debug and release or joins a base URL with the path.
 */
package com.cyvozo.tracker2.am.base.model;

public class TrackerURLConfig {

    private String urlDebug;
    private String path;
    private String urlRelease;

    public String getUrlDebug() {
        return urlDebug;
    }

    public void setUrlDebug(String urlDebug) {
        this.urlDebug = urlDebug;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrlRelease() {
        return urlRelease;
    }

    public void setUrlRelease(String urlRelease) {
        this.urlRelease = urlRelease;
    }
}
