/*
 * Wraps one list entry: an int item type, expected to be one of the three constants, plus one
 * field for each kind of bean. Nothing checks that the type matches which bean is non-null, so a
 * reader choosing a bean by type must still null-check it.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

public class InterviewInfo {

    /**
     * 基础学习
     */
    public static final int BASE_STUDY = 1;
    /**
     * 冲刺面授
     */
    public static final int SPRINT_COURSE = 2;
    /**
     * 特色宣传
     */
    public static final int SPECIAL_PROMOTION = 3;

    /**
     * Item类型
     */
    private int itemType;
    /**
     * 基础学习
     */
    private InterviewModel.BasicsLearnBean basicsLearnBean;
    /**
     * 冲刺面授
     */
    private ExamSprintModel examSprintBean;
    /**
     * 特色宣传
     */
    private SpecialPromotionModel specialPromotionBean;

    /**
     * The argument order differs from the field order: the third parameter is the special
     * promotion bean and the fourth is the exam sprint bean. itemType is stored unchecked, so
     * values other than 1, 2 or 3 are accepted.
     */
    public InterviewInfo(int itemType, InterviewModel.BasicsLearnBean basicsLearnBean, SpecialPromotionModel specialPromotionBean, ExamSprintModel examSprintBean) {
        this.itemType = itemType;
        this.basicsLearnBean = basicsLearnBean;
        this.specialPromotionBean = specialPromotionBean;
        this.examSprintBean = examSprintBean;
    }

    public InterviewModel.BasicsLearnBean getBasicsLearnBean() {
        return basicsLearnBean;
    }

    public ExamSprintModel getExamSprintBean() {
        return examSprintBean;
    }

    /**
     * Returns the stored field. This class does not implement HolderData, unlike the beans it
     * holds, which compute their type through ItemTypeHelper.
     */
    public int getItemType() {
        return itemType;
    }

    public SpecialPromotionModel getSpecialPromotionBean() {
        return specialPromotionBean;
    }

    public void setBasicsLearnBean(InterviewModel.BasicsLearnBean basicsLearnBean) {
        this.basicsLearnBean = basicsLearnBean;
    }

    public void setExamSprintBean(ExamSprintModel examSprintBean) {
        this.examSprintBean = examSprintBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpecialPromotionBean(SpecialPromotionModel specialPromotionBean) {
        this.specialPromotionBean = specialPromotionBean;
    }
}
