/*
 * Pairs a subject name with a student count for a picker list. The picker is given only the
 * subject text, through getPickerViewText.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 我的学生界面学生科目信息模型
 */
public class StudentSubjectModel implements Serializable, IPickerViewData {
    /**
     * 学生科目
     */
    private String stuSubject;
    /**
     * 该学生科目下的学生总人数
     */
    private int subjectCount;

    public StudentSubjectModel(String stuSubject, int subjectCount) {
        this.stuSubject = stuSubject;
        this.subjectCount = subjectCount;
    }

    /**
     * Supplies the picker label. It returns stuSubject alone, so subjectCount is not shown, and a
     * null subject yields a null label.
     */
    @Override
    public String getPickerViewText() {
        return stuSubject;
    }

    public String getStuSubject() {
        return stuSubject;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setStuSubject(String stuSubject) {
        this.stuSubject = stuSubject;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }
}
