/*
 * Holds two lists of courseware filter conditions, a current list and a full list. Each entry
 * pairs a label name with the FilterLabelValueBean values under it. All fields are plain
 * references that stay null until a setter runs. Serializing a non-empty list also needs its
 * elements to be serializable.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;
import java.util.List;

public class CourseWareConditionModel implements Serializable{

    private List<ConditionListBean> currentCondList;

    private List<ConditionListBean> fullCondList;

    public List<ConditionListBean> getCurrentCondList() {
        return currentCondList;
    }

    public List<ConditionListBean> getFullCondList() {
        return fullCondList;
    }

    public void setCurrentCondList(List<ConditionListBean> currentCondList) {
        this.currentCondList = currentCondList;
    }

    public void setFullCondList(List<ConditionListBean> fullCondList) {
        this.fullCondList = fullCondList;
    }

    /**
     * One condition group: a label name with its value list. Being a static nested class, it can
     * be created without an outer instance.
     */
    public static class ConditionListBean implements Serializable {

        private String labelName;
        private List<FilterLabelValueBean> labelValue;

        public String getLabelName() {
            return labelName;
        }

        public List<FilterLabelValueBean> getLabelValue() {
            return labelValue;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLabelValue(List<FilterLabelValueBean> labelValue) {
            this.labelValue = labelValue;
        }

    }
}
