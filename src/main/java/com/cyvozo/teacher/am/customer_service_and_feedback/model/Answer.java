/*
 * Holds the answer text of one FAQ entry as a list row; getItemType returns 1, which sets it apart
 * from Question rows, whose type is 0.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Answer implements MultiItemEntity {
    private String requestDesc;

    public String getRequestDesc() {
        return requestDesc;
    }

    public void setRequestDesc(String requestDesc) {
        this.requestDesc = requestDesc;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
