/*
 * Mutable holder for one course summary status: a selection flag, the status text and the
 * knowledge points to strengthen, with accessors and a toString for display or logging.
 */
package com.cyvozo.teacher.am.adapter;

public class CourseSummaryStatusInfo {
    private boolean isSelected;
    private String statusContent;
    private String strengthenKnowledgePoints;

    /**
     * Leaves both strings null and the flag false until the setters are called.
     */
    public CourseSummaryStatusInfo() {
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStrengthenKnowledgePoints() {
        return strengthenKnowledgePoints;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        // A null string prints as the word null inside its quotes.
        return "CourseSummaryStatusInfo{" +
                "isSelected=" + isSelected +
                ", statusContent='" + statusContent + '\'' +
                ", strengthenKnowledgePoints='" + strengthenKnowledgePoints + '\'' +
                '}';
    }

    public CourseSummaryStatusInfo(String statusContent) {
        this.statusContent = statusContent;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStrengthenKnowledgePoints(String strengthenKnowledgePoints) {
        this.strengthenKnowledgePoints = strengthenKnowledgePoints;
    }
    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }
    /**
     * Leaves strengthenKnowledgePoints null until its setter is called.
     */
    public CourseSummaryStatusInfo(boolean isSelected, String statusContent) {
        this.isSelected = isSelected;
        this.statusContent = statusContent;
    }
}
