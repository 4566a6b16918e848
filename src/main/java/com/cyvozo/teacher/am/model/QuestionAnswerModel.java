/*
 * Serializable record of a question invitation, filled by Gson from JSON whose keys equal the
 * field names. String getters turn a missing or null value into an empty string, while int fields
 * read 0 when their key is absent. toString prints the raw fields, so a null shows there as null
 * even though its getter returns an empty string.
 */
package com.cyvozo.teacher.am.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionAnswerModel implements Serializable{

    /**
     * Each key is written out explicitly, so renaming a field keeps the JSON name unchanged.
     */
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("questionTitle")
    private String questionTitle;
    @SerializedName("invitedBy")
    private int invitedBy;
    @SerializedName("inviterNickname")
    private String inviterNickname;
    @SerializedName("inviterAvatar")
    private String inviterAvatar;
    @SerializedName("userTitle")
    private String userTitle;
    @SerializedName("taskContent")
    private String taskContent;
    @SerializedName("createdAt")
    private String createdAt;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        // Follows the same null-to-empty rule as the other string getters, so callers cannot tell
        // an empty title from a missing one.
        return questionTitle == null ? "" : questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public int getInvitedBy() {
        // Unlike the string getters, this has no fallback, so 0 may mean the key was absent.
        return invitedBy;
    }

    public void setInvitedBy(int invitedBy) {
        this.invitedBy = invitedBy;
    }

    public String getInviterNickname() {
        return inviterNickname == null ? "" : inviterNickname;
    }

    public void setInviterNickname(String inviterNickname) {
        this.inviterNickname = inviterNickname;
    }

    public String getUserTitle() {
        return userTitle == null ? "" : userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getTaskContent() {
        return taskContent == null ? "" : taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getInviterAvatar() {
        return inviterAvatar == null ? "" : inviterAvatar;
    }

    public void setInviterAvatar(String inviterAvatar) {
        this.inviterAvatar = inviterAvatar;
    }

    /**
     * Example: with inviterAvatar absent, this prints inviterAvatar='null' while getInviterAvatar
     * returns an empty string.
     */
    @Override
    public String toString() {
        return "QuestionAnswerModel{" +
                "questionId=" + questionId +
                ", questionTitle='" + questionTitle + '\'' +
                ", invitedBy=" + invitedBy +
                ", inviterNickname='" + inviterNickname + '\'' +
                ", inviterAvatar='" + inviterAvatar + '\'' +
                ", userTitle='" + userTitle + '\'' +
                ", taskContent='" + taskContent + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
