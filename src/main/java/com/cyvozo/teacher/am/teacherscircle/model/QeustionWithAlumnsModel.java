/*
 * Bundles one QuestionRecommendModel with one AlumnusModel so the two travel together as a single
 * object. The constructor takes both, the setters can swap either one later, and toString
 * delegates to each part's own toString.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import java.io.Serializable;

public class QeustionWithAlumnsModel implements Serializable {
    private QuestionRecommendModel questionRecommendModel;
    private AlumnusModel alumnusModel;

    /**
     * Does no null checks, so either part may be null. toString then prints "null" for that part,
     * and the getters return null.
     */
    public QeustionWithAlumnsModel(QuestionRecommendModel questionRecommendModel,AlumnusModel alumnusModel){
        this.questionRecommendModel = questionRecommendModel;
        this.alumnusModel = alumnusModel;
    }

    public QuestionRecommendModel getQuestionRecommendModel() {
        return questionRecommendModel;
    }

    public void setQuestionRecommendModel(QuestionRecommendModel questionRecommendModel) {
        this.questionRecommendModel = questionRecommendModel;
    }

    public AlumnusModel getAlumnusModel() {
        return alumnusModel;
    }

    public void setAlumnusModel(AlumnusModel alumnusModel) {
        this.alumnusModel = alumnusModel;
    }

    @Override
    public String toString() {
        return "QeustionWithAlumnsModel{" +
                "questionRecommendModel=" + questionRecommendModel +
                ", alumnusModel=" + alumnusModel +
                '}';
    }
}
