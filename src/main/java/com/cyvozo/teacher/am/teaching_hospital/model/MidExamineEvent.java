/*
 * Carries a single int question position. It is mutable through its setter and has no range check,
 * so a negative value is stored as given.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

public class MidExamineEvent {
    private int questionPosition;

    public MidExamineEvent(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }
}
