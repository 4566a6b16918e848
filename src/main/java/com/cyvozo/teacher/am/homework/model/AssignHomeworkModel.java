/*
 * Holds the nested data for assigning homework. The top level carries homework metadata. Each
 * ChildrenBeanList is one question with its score and source, and each ChildrenBean is one
 * sub-question with its own score. The static getSelectedHwModel is the only method here with
 * logic: it copies a lesson homework model into this shape. Every other field is filled by callers
 * through plain setters.
 */
package com.cyvozo.teacher.am.homework.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:布置作业请求参数model
 */
public class AssignHomeworkModel implements Serializable {
    private boolean addedQuestion;
    /**
     * One entry per source question, in source order; may be null, as explained in
     * getSelectedHwModel.
     */
    private List<ChildrenBeanList> children;
    private int compositionMode;
    private int csId;
    private int equipmentType;
    /**
     * Homework ids to assign; getSelectedHwModel fills it with exactly one id.
     */
    private List<Integer> hwIdList;
    private boolean ila;
    private long lessonId;
    private String name;
    private int questionAmount;
    private List<Integer> questionIdList;
    private int repoId;
    private boolean resource;
    private int totalScore;
    private boolean isZmgHomework;

    /**
     * Builds a model for one chosen homework: hwIdList gets the single source homework id, and
     * name, composition mode, repo id, question amount, total score and the Zmg flag are copied
     * across. csId, lessonId, equipmentType, questionIdList, ila, resource and addedQuestion keep
     * their defaults (0, null or false), so callers set them if the request needs them.
     */
    public static AssignHomeworkModel getSelectedHwModel(HomeworkByLessonIdModel selectedHw) {
        AssignHomeworkModel assignHomeworkModel = new AssignHomeworkModel();
        assignHomeworkModel.setCompositionMode(selectedHw.getCompositionMode());
        assignHomeworkModel.setName(selectedHw.getName());
        List<Integer> integerList = new ArrayList<>();
        integerList.add(selectedHw.getHomeworkId());
        assignHomeworkModel.setHwIdList(integerList);
        assignHomeworkModel.setRepoId(selectedHw.getRepoId());
        assignHomeworkModel.setQuestionAmount(selectedHw.getQuestionAmount());
        assignHomeworkModel.setTotalScore(selectedHw.getTotalScore());
        // Created only inside the loop, so a null or empty source question list leaves children
        // null rather than empty, and readers of getChildren must handle null.
        List<ChildrenBeanList> childrenBeanList = null;
        if (null != selectedHw.getHomeworkLessonQuestionDTOList()) {
            for (int i = 0; i < selectedHw.getHomeworkLessonQuestionDTOList().size(); i++) {
                if (null == childrenBeanList) {
                    childrenBeanList = new ArrayList<>();
                }
                // The sub-question list is built only when the entry, its question output and that
                // output's children are all non-null and non-empty; otherwise the question bean's
                // children stay null.
                List<ChildrenBeanList.ChildrenBean> subQuestions = null;
                if (selectedHw.getHomeworkLessonQuestionDTOList().get(i) != null && null != selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO() && null != selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO().getChildren() && selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO().getChildren().size() > 0) {
                    subQuestions = new ArrayList<>();
                    for (int j = 0; j < selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO().getChildren().size(); j++) {
                        ChildrenBeanList.ChildrenBean childrenBean = new ChildrenBeanList.ChildrenBean();
                        // A null sub-question is skipped, so the list can be shorter than its
                        // source; for example children [a, null, b] yield two beans, for a and b.
                        if (selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO().getChildren().get(j) != null) {
                            childrenBean.setScore(selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO().getChildren().get(j).getScore());
                            childrenBean.setSubQuestionId( selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionOutputDTO().getChildren().get(j).getQuestionId());
                            subQuestions.add(childrenBean);
                        }
                    }
                }
                ChildrenBeanList questionBean = new ChildrenBeanList();
                if (null != subQuestions) {
                    questionBean.setChildren(subQuestions);
                }
                // A null question entry still produces a bean, with questionId and score left at 0
                // and questionSource 2, so the output has one bean per source entry.
                if (selectedHw.getHomeworkLessonQuestionDTOList().get(i) != null) {
                    // The source id is a string; Integer.parseInt throws NumberFormatException on
                    // a null or non-numeric value, which aborts the whole conversion.
                    questionBean.setQuestionId(Integer.parseInt(selectedHw.getHomeworkLessonQuestionDTOList().get(i).getQuestionId()));
                    questionBean.setScore(selectedHw.getHomeworkLessonQuestionDTOList().get(i).getScore());
                }
                questionBean.setQuestionSource(2);// 题目来自已有作业
                childrenBeanList.add(questionBean);

            }
        }
        assignHomeworkModel.setZmgHomework(selectedHw.isZmgHomework());
        assignHomeworkModel.setChildren(childrenBeanList);
        return assignHomeworkModel;
    }
    public List<ChildrenBeanList> getChildren() {
        return children;
    }

    public int getCompositionMode() {
        return compositionMode;
    }

    public int getCsId() {
        return csId;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public List<Integer> getHwIdList() {
        return hwIdList;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public List<Integer> getQuestionIdList() {
        return questionIdList;
    }

    public int getRepoId() {
        return repoId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isAddedQuestion() {
        return addedQuestion;
    }

    public boolean isIla() {
        return ila;
    }

    public boolean isResource() {
        return resource;
    }

    public boolean isZmgHomework() {
        return isZmgHomework;
    }

    public void setAddedQuestion(boolean addedQuestion) {
        this.addedQuestion = addedQuestion;
    }

    public void setChildren(List<ChildrenBeanList> children) {
        this.children = children;
    }

    public void setCompositionMode(int compositionMode) {
        this.compositionMode = compositionMode;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setHwIdList(List<Integer> hwIdList) {
        this.hwIdList = hwIdList;
    }

    public void setIla(boolean ila) {
        this.ila = ila;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public void setQuestionIdList(List<Integer> questionIdList) {
        this.questionIdList = questionIdList;
    }

    public void setRepoId(int repoId) {
        this.repoId = repoId;
    }

    public void setResource(boolean resource) {
        this.resource = resource;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setZmgHomework(boolean isZmgHomework) {
        this.isZmgHomework = isZmgHomework;
    }

    /**
     * children
     */
    public static class ChildrenBeanList {
        /**
         * Sub-questions of this question; null when it has none.
         */
        private List<ChildrenBean> children;
        private int questionId;
        /**
         * getSelectedHwModel sets this to 2 on every bean it builds.
         */
        private int questionSource;
        private int score;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getQuestionSource() {
            return questionSource;
        }

        public int getScore() {
            return score;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestionSource(int questionSource) {
            this.questionSource = questionSource;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * One sub-question entry: its id and its score, nested under a ChildrenBeanList question.
         */
        public static class ChildrenBean {
            private int score;
            private int subQuestionId;

            public int getScore() {
                return score;
            }

            public int getSubQuestionId() {
                return subQuestionId;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSubQuestionId(int subQuestionId) {
                this.subQuestionId = subQuestionId;
            }
        }
    }
}
