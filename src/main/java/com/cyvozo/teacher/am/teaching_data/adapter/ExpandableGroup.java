/*
 * Holds the state of one collapsible section of a question-bank list: its title, subtitle,
 * question count, expanded flag, load state and the child rows beneath it.
 * QuestionBankExpandableAdapter reads the expanded flag to decide whether the group's children are
 * counted at all. It also reads and sets the load state so that only one load-more request is made
 * at a time.
 */
package com.cyvozo.teacher.am.teaching_data.adapter;

import com.cyvozo.teacher.am.teaching_data.model.QuestionBankChildModel;

import java.util.List;

public class ExpandableGroup {
   private String title;
   private int index;
   private String subtitle;
   /**
    * Stored as the caller's list, not a copy, so changes made to it show up after the adapter next
    * refreshes; null is counted by the adapter as zero children.
    */
   private List<QuestionBankChildModel> children;
   private boolean expanded;
   private int questionCount;
   // 0：空闲，1：加载中
   private int loadState;

    /**
     * loadState is not set here, so every new group starts at 0, the idle state.
     */
    public ExpandableGroup(String title, String subtitle, List<QuestionBankChildModel> children, int questionCount, boolean expanded, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.children = children;
        this.questionCount = questionCount;
        this.expanded = expanded;
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public int getLoadState() {
        return loadState;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<QuestionBankChildModel> getChildren() {
        return children;
    }

    public void setChildren(List<QuestionBankChildModel> children) {
        this.children = children;
    }
}
