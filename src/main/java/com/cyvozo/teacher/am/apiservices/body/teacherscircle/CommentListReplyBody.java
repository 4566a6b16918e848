/*
 * Carries a reply, made of the id being replied to and the reply text, and Gson sends the text
 * under the JSON key "content".
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentListReplyBody implements Serializable{
    @SerializedName("content")
    private String replyContent;
    /**
     * This field has no annotation, so Gson uses "toReplyId" as its key by default, and because it
     * is boxed it can be null.
     */
    private Integer toReplyId;

    /**
     * The target id comes before the content, which is the reverse of the field order.
     */
    public CommentListReplyBody(Integer toReplyId, String replyContent) {
        this.toReplyId = toReplyId;
        this.replyContent = replyContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public Integer getToReplyId() {
        return toReplyId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setToReplyId(Integer toReplyId) {
        this.toReplyId = toReplyId;
    }

    /**
     * Prints the id first and then the quoted content.
     */
    @Override
    public String toString() {
        return "CommentListReplyBody{" +
                "toReplyId=" + toReplyId +
                ", replyContent='" + replyContent + '\'' +
                '}';
    }
}
