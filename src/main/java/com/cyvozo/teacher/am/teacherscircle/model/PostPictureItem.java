/*
 * Tags each picture entry with a view type, TYPE_ADD or TYPE_PHOTO, so that a multi-item adapter
 * can choose a layout for it.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局条目bean实体
 */

public class PostPictureItem implements MultiItemEntity {

    /**
     * The constructor and setItemType accept any int, so only the callers keep itemType to one of
     * these two values.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private int itemType;
    private String picturePath;

    /**
     * The argument order is path then type, the reverse of the field order.
     */
    public PostPictureItem(String picturePath, int itemType) {
        this.itemType = itemType;
        this.picturePath = picturePath;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }
}
