/*
 * Pairs one content string with the TextView and two ImageViews used for it, plus a
 * LetterListBean, so one object gives access to all of them.
 */
package com.cyvozo.teacher.am.personal.model;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

public class PictureItem implements Serializable {

    private TextView tv;
    private String content;

    private ImageView ivGray;
    private ImageView ivRetry;//重试
    private LetterListBean bean;

    /**
     * Stores all five arguments as given, with no null checks. The setters later replace them one
     * at a time, and the getters return the same view objects rather than copies.
     */
    public PictureItem(String content, TextView tv, ImageView ivGray, ImageView ivRetry, LetterListBean bean) {
        this.content = content;
        this.tv = tv;
        this.ivGray = ivGray;
        this.ivRetry = ivRetry;
        this.bean = bean;
    }

    public LetterListBean getBean() {
        return bean;
    }

    public String getContent() {
        return content;
    }

    public ImageView getIvGray() {
        return ivGray;
    }

    public ImageView getIvRetry() {
        return ivRetry;
    }

    public TextView getTv() {
        return tv;
    }

    public void setBean(LetterListBean bean) {
        this.bean = bean;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIvGray(ImageView ivGray) {
        this.ivGray = ivGray;
    }

    public void setIvRetry(ImageView ivRetry) {
        this.ivRetry = ivRetry;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }
}
