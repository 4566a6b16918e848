/*
 * Holds a single int, submitSuccess, which stays 0 until setSubmitSuccess assigns another value;
 * toString prints it as a bare number.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class SubmitHomeworkSuccessModel implements Serializable {
    private int submitSuccess;

    public int getSubmitSuccess() {
        return submitSuccess;
    }

    public void setSubmitSuccess(int submitSuccess) {
        this.submitSuccess = submitSuccess;
    }

    @Override
    public String toString() {
        return "SubmitHomeworkSuccessModel{" +
                "submitSuccess=" + submitSuccess +
                '}';
    }
}
