/*
 * Carries the same name, thematic id and page of ExamSprintModel elements as ExamSprintModel, but
 * as its own type, which is not Serializable. getItemType hands this instance to ItemTypeHelper,
 * so any difference in item type from ExamSprintModel is decided by that helper.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.lib.common.adapter.ItemTypeHelper;

public class InterviewExamSprintModel implements HolderData {

    private ExamSprintModel.ExamSprintPageBean examSprintPage;
    private String name;
    private int thematicId;

    public ExamSprintModel.ExamSprintPageBean getExamSprintPage() {
        return examSprintPage;
    }

    public String getName() {
        return name;
    }

    public int getThematicId() {
        return thematicId;
    }

    public void setExamSprintPage(ExamSprintModel.ExamSprintPageBean examSprintPage) {
        this.examSprintPage = examSprintPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThematicId(int thematicId) {
        this.thematicId = thematicId;
    }

    @Override
    public int getItemType() {
        return ItemTypeHelper.getItemType(this);
    }

}
