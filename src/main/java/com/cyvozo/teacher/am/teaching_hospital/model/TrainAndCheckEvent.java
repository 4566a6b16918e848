/*
 * Carries one String result value, set at construction and replaceable through setIsSussess, which
 * writes the isSuccess field.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

public class TrainAndCheckEvent {
    private String isSuccess;

    public TrainAndCheckEvent(String isSuccess){
        this.isSuccess = isSuccess;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSussess(String isSussess) {
        this.isSuccess = isSussess;
    }
}
