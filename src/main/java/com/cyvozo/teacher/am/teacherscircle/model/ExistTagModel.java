/*
 * Holds a single int flag that tells whether a tag name already exists.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import java.io.Serializable;

/**
 *  标签，判断是否已经存在，返回值
 */
public class ExistTagModel implements Serializable {
    //是否有已存在的标签名称（0-没有，1-有）
    private int existTag;

    /**
     * Returns 0 when the value was never set or deserialized.
     */
    public int getExistTag() {
        return existTag;
    }

    public void setExistTag(int existTag) {
        this.existTag = existTag;
    }
}
