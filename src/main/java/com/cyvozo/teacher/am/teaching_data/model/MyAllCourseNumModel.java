/*
 * Holds a single integer document count behind a getter and setter.
 */
package com.cyvozo.teacher.am.teaching_data.model;

public class MyAllCourseNumModel {
    private int docCount;

    public int getDocCount() {
        return docCount;
    }

    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }
}
