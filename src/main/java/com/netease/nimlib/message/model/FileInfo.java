/*
 * Describes a file by name and path plus URL and thumbnail counts, built either from explicit
 * counts or from lists.
 */
package com.netease.nimlib.message.model;

import java.util.List;

public class FileInfo {
    private String path;
    private String name;
    private int urlCount;
    private int thumbCount;
    private List<String> urlList;
    private List<String> thumbList;

    public FileInfo(String name, String path, int urlCount, int thumbCount) {
        this.name = name;
        this.path = path;
        this.urlCount = urlCount;
        this.thumbCount = thumbCount;
    }

    /**
     * When lists are given, the int counts stay 0 and the counts are read from the lists instead.
     */
    public FileInfo(String name, String path, List<String> urlList, List<String> thumbList) {
        this.name = name;
        this.path = path;
        this.urlList = urlList;
        this.thumbList = thumbList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    /**
     * Returns the list size when a list is present, else the stored count; for example, the first
     * constructor with urlCount 3 leaves urlList null, so 3 is returned.
     */
    public int getUrlCount() {
        if (urlList != null) {
            return urlList.size();
        } else {
            return urlCount;
        }
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public List<String> getThumbList() {
        return thumbList;
    }

    /**
     * Follows the same rule as getUrlCount, applied to thumbnails.
     */
    public int getThumbCount() {
        if (thumbList != null) {
            return thumbList.size();
        } else {
            return thumbCount;
        }
    }
}
