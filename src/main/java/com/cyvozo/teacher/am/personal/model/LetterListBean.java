/*
 * One message of a private conversation: its content, the sender's avatar, whether it came from
 * the current user, a display time, image width and height, and a state code. The four constants
 * name msgContentType values that combine sender and kind. The constructor sets every field except
 * id, which stays 0 until setId is called.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

/**
 * 对话实体
 */

public class LetterListBean implements Serializable {



    /**
     * Each code joins who sent the message with whether it is text or a picture; for example
     * PICTURE_FROM_OTHERS is 4. Nothing here checks that msgContentType agrees with isOneSelf.
     */
    public final static int TEXT_FROM_ME = 1;//我发送的文字
    public final static int TEXT_FROM_OTHERS = 2;//对方发送的文字
    public final static int PICTURE_FROM_ME = 3;//我发送的图片
    public final static int PICTURE_FROM_OTHERS = 4;//对方发送的图片

    /**
     * Not set by the constructor, so it is 0 until setId is called.
     */
    private int id;
    private String content;
    private String headImg;
    private int isOneSelf;
    private int msgContentType;
    private String showTime;
    private int userId;
    private int width;
    private int height;
    private int messageState;

    /**
     * messageState comes before width and height in this parameter list, which differs from the
     * field order. All three are ints, so a caller passing them in the wrong position gets no
     * compile error.
     */
    public LetterListBean(String content, String headImg, int isOneSelf, int msgContentType, String showTime, int userId, int messageState, int width, int height) {
        this.content = content;
        this.headImg = headImg;
        this.isOneSelf = isOneSelf;
        this.msgContentType = msgContentType;
        this.showTime = showTime;
        this.userId = userId;
        this.width = width;
        this.height = height;
        this.messageState = messageState;
    }



    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public int getMessageState() {
        return messageState;
    }

    public int getMsgContentType() {
        return msgContentType;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
