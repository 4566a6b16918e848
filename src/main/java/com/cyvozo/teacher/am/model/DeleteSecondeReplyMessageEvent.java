/*
 * Event carrying two int ids, firstReplyId and scondeReplyId, both set by the constructor and
 * changeable later through setters.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述: 删除二级评论MODEL
 */
public class DeleteSecondeReplyMessageEvent extends MessageEvent{
    private int firstReplyId;
    private int  scondeReplyId;

    /**
     * Argument order matters: the first id goes to firstReplyId and the second to scondeReplyId,
     * and swapped arguments still compile because both are int.
     */
    public DeleteSecondeReplyMessageEvent(int firstReplyId, int scondeReplyId){
        this.firstReplyId = firstReplyId;
        this.scondeReplyId = scondeReplyId;
    }

    public int getFirstReplyId() {
        return firstReplyId;
    }

    public int  getScondeReplyId() {
        return scondeReplyId;
    }

    public void setFirstReplyId(int firstReplyId) {
        this.firstReplyId = firstReplyId;
    }

    public void setScondeReplyId(int scondeReplyId) {
        this.scondeReplyId = scondeReplyId;
    }
}
