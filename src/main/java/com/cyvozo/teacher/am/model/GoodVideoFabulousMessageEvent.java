/*
 * Event carrying a like flag and the goodVideoId it applies to; the constructor sets both, and
 * setters can change them later.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	点赞精品教案
 */
public class GoodVideoFabulousMessageEvent extends MessageEvent{

    private boolean isLike;

    private int goodVideoId;

    public GoodVideoFabulousMessageEvent(boolean isLike, int goodVideoId) {
        this.isLike = isLike;
        this.goodVideoId = goodVideoId;
    }

    public int getGoodVideoId() {
        return goodVideoId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setGoodVideoId(int goodVideoId) {
        this.goodVideoId = goodVideoId;
    }

    /**
     * Overwrites the value that isLike() returns; no other state depends on it.
     */
    public void setLike(boolean like) {
        isLike = like;
    }
}
