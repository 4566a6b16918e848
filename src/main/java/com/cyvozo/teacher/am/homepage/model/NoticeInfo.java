/*
 * Holds one notice whose read flag exists in two forms: the serialized readStatus String and a
 * transient Boolean cache. getRead derives the Boolean from readStatus the first time it is asked,
 * and setRead writes both forms together. Because of this, the String is the form that survives
 * Gson or Java serialization.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    @SerializedName("id")
    private String noticeId;
    @SerializedName("readStatus")
    private String readStatus;
    /**
     * Marked transient, so Java serialization and Gson under default settings both skip it. After
     * a round trip it is null, and getRead rebuilds it from readStatus.
     */
    private transient Boolean isRead;
    @SerializedName("title")
    private String noticeTitle;
    @SerializedName("summary")
    private String noticeContent;
    /**
     * A boxed Long, so it is null when "showStartTime" is missing.
     */
    @SerializedName("showStartTime")
    private Long noticeDate;

    /**
     * Leaves isRead null, so the first getRead call decides it from the readStatus passed here.
     */
    public NoticeInfo(String noticeId, String readStatus, String noticeTitle, String noticeContent, Long noticeDate) {
        this.noticeId = noticeId;
        this.readStatus = readStatus;
        this.noticeTitle = noticeTitle;
        this.noticeContent = noticeContent;
        this.noticeDate = noticeDate;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public Long getNoticeDate() {
        return noticeDate;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public Boolean getRead() {
        // Only the exact text "1" counts as read; "0", "" or null all give false. The result is
        // cached, so a later setReadStatus does not change what this method returns.
        if(isRead == null){
            if(readStatus != null && readStatus.contentEquals("1")){
                isRead = true;
            }else{
                isRead = false;
            }
        }
        return isRead;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setNoticeContent(String noticeContent) {

        this.noticeContent = noticeContent;
    }

    public void setNoticeDate(Long noticeDate) {
        this.noticeDate = noticeDate;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setRead(Boolean read) {
        isRead = read;
        // read must not be null, because this if unboxes it. true stores "1" and false stores "0",
        // which keeps the String in step with the cache.
        if(read){
            readStatus = "1";
        }else{
            readStatus = "0";
        }
    }

    /**
     * Changes only the String; a value that getRead has already cached is not refreshed.
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    @Override
    public String toString() {
        return "NoticeInfo{" +
                "noticeId='" + noticeId + '\'' +
                ", readStatus='" + readStatus + '\'' +
                ", isRead=" + isRead +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", noticeDate='" + noticeDate + '\'' +
                '}';
    }
}
