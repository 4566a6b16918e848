/*
 * Immutable name and size pair; subclasses such as FileSummary pass both values through the
 * constructor.
 */
package com.netease.nimlib.message.model;

public class NamedSize {
    private String name;
    private long size;

    public NamedSize(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
