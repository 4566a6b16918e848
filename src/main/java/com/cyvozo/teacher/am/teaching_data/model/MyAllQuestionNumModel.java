/*
 * Holds a single total question count; it is not Serializable, unlike the other models here.
 */
package com.cyvozo.teacher.am.teaching_data.model;

public class MyAllQuestionNumModel {

    private int allQuestionNum;

    public int getAllQuestionNum() {
        return allQuestionNum;
    }

    public void setAllQuestionNum(int allQuestionNum) {
        this.allQuestionNum = allQuestionNum;
    }
}
