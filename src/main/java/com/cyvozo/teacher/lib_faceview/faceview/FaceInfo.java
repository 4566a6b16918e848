/*
 * Holds one custom emoji for the face panel: the drawable resource, its sort position, the text
 * shown for it and the alias text put into the input box.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import java.io.Serializable;

/**
 * 自定义表情: drawable id, 排序, 显示文本, 别名(插入输入框的文本)
 */
public class FaceInfo implements Serializable {

    private int resId;
    private int sort;
    private String text;
    private String alias;

    /**
     * The empty constructor leaves resId and sort at 0 and text and alias null; only resId has a
     * setter, so the other fields are fixed by the four-argument constructor.
     */
    public FaceInfo() {
    }

    public FaceInfo(int resId, int sort, String text, String alias) {
        this.resId = resId;
        this.sort = sort;
        this.text = text;
        this.alias = alias;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public String getAlias() {
        return alias;
    }
}
