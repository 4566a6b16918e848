/*
 * Wraps one entry of the written-exam list as a type code plus four bean slots, one for each kind
 * of content. The constructor takes all four beans. Nothing here checks that the bean matching
 * itemType is the one filled, so readers pick the getter by itemType and may find the other slots
 * filled or null, as the caller passed them.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

public class WrittenExaminationInfo {
    /**
     * Values for itemType, 1 to 4; the field accepts any int, so a value outside these four
     * matches none of them.
     */
    public final static int BASE_STUDY = 1; //基础学习
    public final static int EXAM_PAPER  = 2; //真题试卷
    public final static int SPRINT_COURSE = 3 ; //冲刺课程
    public final static int SPECIAL_PROMOTION =4 ; //专项提升


    private int itemType ;//1:基础学习  2：真题试卷  3：冲刺课程 4：专项提升
    private WrittenExaminationModel.BasicsLearnBean basicsLearnBean ;  //基础学习model
    private WrittenExaminationModel.ExaminationBean examinationBean;   //真题试卷model
    private SpecialPromotionModel specialPromotionBean;   //专项提升model
    private ExamSprintModel examSprintBean;   //冲刺提升model


    /**
     * For example, an EXAM_PAPER entry is built as new WrittenExaminationInfo(EXAM_PAPER, null,
     * bean, null, null), which puts the bean in the slot read by getExaminationBean.
     */
    public WrittenExaminationInfo(int itemType, WrittenExaminationModel.BasicsLearnBean basicsLearnBean,
                                  WrittenExaminationModel.ExaminationBean examinationBean
            , SpecialPromotionModel specialPromotionBean, ExamSprintModel examSprintBean) {
        this.itemType = itemType;
        this.basicsLearnBean = basicsLearnBean;
        this.examinationBean = examinationBean;
        this.specialPromotionBean = specialPromotionBean;
        this.examSprintBean = examSprintBean;
    }

    public WrittenExaminationModel.BasicsLearnBean getBasicsLearnBean() {
        return basicsLearnBean;
    }

    public ExamSprintModel getExamSprintBean() {
        return examSprintBean;
    }

    public WrittenExaminationModel.ExaminationBean getExaminationBean() {
        return examinationBean;
    }

    public int getItemType() {
        return itemType;
    }

    public SpecialPromotionModel getSpecialPromotionBean() {
        return specialPromotionBean;
    }

    public void setBasicsLearnBean(WrittenExaminationModel.BasicsLearnBean basicsLearnBean) {
        this.basicsLearnBean = basicsLearnBean;
    }

    public void setExamSprintBean(ExamSprintModel examSprintBean) {
        this.examSprintBean = examSprintBean;
    }

    public void setExaminationBean(WrittenExaminationModel.ExaminationBean examinationBean) {
        this.examinationBean = examinationBean;
    }

    /**
     * Changing itemType neither moves nor clears the stored beans, so set the matching bean as
     * well.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpecialPromotionBean(SpecialPromotionModel specialPromotionBean) {
        this.specialPromotionBean = specialPromotionBean;
    }
}
