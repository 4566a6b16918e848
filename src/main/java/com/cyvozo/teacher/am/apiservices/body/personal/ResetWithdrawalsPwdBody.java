/*
 * Carries a withdrawal password change, made of the current and the new password, as a
 * Gson-serializable request body whose JSON keys differ from the Java field names.
 */
package com.cyvozo.teacher.am.apiservices.body.personal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetWithdrawalsPwdBody implements Serializable{
    /**
     * Gson reads and writes this field under "oldPwd", so renaming the Java field leaves the JSON
     * unchanged, while editing the annotation changes it.
     */
    @SerializedName("oldPwd")
    private String currentWithdrawalsPassword;
    /**
     * This field is sent as "newPwd". The constructor stores both strings as given and does not
     * check them for null or empty values.
     */
    @SerializedName("newPwd")
    private String newWithdrawalsPassword;

    public ResetWithdrawalsPwdBody(String currentWithdrawalsPassword, String newWithdrawalsPassword) {
        this.currentWithdrawalsPassword = currentWithdrawalsPassword;
        this.newWithdrawalsPassword = newWithdrawalsPassword;
    }

    public String getCurrentWithdrawalsPassword() {
        return currentWithdrawalsPassword;
    }

    public String getNewWithdrawalsPassword() {
        return newWithdrawalsPassword;
    }

    public void setCurrentWithdrawalsPassword(String currentWithdrawalsPassword) {
        this.currentWithdrawalsPassword = currentWithdrawalsPassword;
    }

    public void setNewWithdrawalsPassword(String newWithdrawalsPassword) {
        this.newWithdrawalsPassword = newWithdrawalsPassword;
    }

    /**
     * Builds the text from both field values in declaration order, and a null field shows as null.
     */
    @Override
    public String toString() {
        return "ResetWithdrawalsPwdBody{" +
                "currentWithdrawalsPassword='" + currentWithdrawalsPassword + '\'' +
                ", newWithdrawalsPassword='" + newWithdrawalsPassword + '\'' +
                '}';
    }
}
