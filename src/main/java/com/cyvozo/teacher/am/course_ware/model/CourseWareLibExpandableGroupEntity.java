/*
 * Describes one group of an expandable public courseware list: a header string and an integer id
 * given at construction, the child PublicCourseWareModel list, an expanded flag and a load-more
 * state. PublicCourseWareLibView receives its content as a list of these groups. The fields are
 * plain mutable state that the accessors never check.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.util.List;

public class CourseWareLibExpandableGroupEntity {
    private List<PublicCourseWareModel> children;
    private boolean isExpand;
    private int firstKnowledgeId;
    private String header;
    /**
     * An int that starts at 0; the class stores and returns it without interpreting its value.
     */
    private int loadMoreState;

    /**
     * Children are not set here, so getChildren returns null until setChildren runs, and isExpand
     * starts false.
     */
    public CourseWareLibExpandableGroupEntity(int firstKnowledgeId, String header) {
        this.firstKnowledgeId = firstKnowledgeId;
        this.header = header;
    }

    public List<PublicCourseWareModel> getChildren() {
        return children;
    }

    public int getFirstKnowledgeId() {
        return firstKnowledgeId;
    }

    public String getHeader() {
        return header;
    }

    public int getLoadMoreState() {
        return loadMoreState;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChildren(List<PublicCourseWareModel> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFirstKnowledgeId(int firstKnowledgeId) {
        this.firstKnowledgeId = firstKnowledgeId;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLoadMoreState(int loadMoreState) {
        this.loadMoreState = loadMoreState;
    }
}
