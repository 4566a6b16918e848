/*
 * Copies a FileInfo's name, path and resolved URL and thumbnail counts into a NamedSize whose size
 * is always 0.
 */
package com.netease.nimlib.message.model;

public class FileSummary extends NamedSize {
    private String path;
    private int thumbCount;
    private int urlCount;

    /**
     * The counts are read once here, so later changes to the source lists do not show in this
     * summary.
     */
    public FileSummary(FileInfo fileInfo) {
        super(fileInfo.getName(), 0);
        this.path = fileInfo.getPath();
        this.urlCount = fileInfo.getUrlCount();
        this.thumbCount = fileInfo.getThumbCount();
    }

    public int getUrlCount() {
        return urlCount;
    }

    public String getPath() {
        return path;
    }

    public int getThumbCount() {
        return thumbCount;
    }
}
