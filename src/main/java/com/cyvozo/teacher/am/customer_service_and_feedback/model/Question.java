/*
 * Top-level row of an expandable FAQ list: it holds the question text, and through
 * AbstractExpandableItem it holds its Answer children. getItemType 0 and getLevel 0 mark it as a
 * level-0 group row, which sets it apart from Answer rows of type 1. Its isExpend flag is its own
 * field, separate from any expand state in the base class.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Question extends AbstractExpandableItem<Answer> implements MultiItemEntity {

    /**
     * 问题描述
     */
    private String problemDesc;
    /**
     * 控制是否展开
     */
    private boolean isExpend;


    public String getProblemDesc() {
        return problemDesc;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
