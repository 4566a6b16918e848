/*
 * Carries one withdrawal request made of an amount, a withdrawal password, a request id and a
 * verification code. Each is a string that Gson maps to its own JSON key. The constructor takes
 * all four in that order and stores them without checks.
 */
package com.cyvozo.teacher.am.apiservices.body.personal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalsAlipayBody implements Serializable{

    /**
     * The amount is kept as a string, so its format is passed on exactly as the caller wrote it,
     * and it is sent under "extraMoney".
     */
    @SerializedName("extraMoney")
    private String withdrawalsAmount;
    @SerializedName("pwd")
    private String withdrawalsPwd;
    /**
     * The key matches the field name, so this annotation only keeps the JSON key fixed if the Java
     * field is renamed.
     */
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("validCode")
    private String validCode;

    public WithdrawalsAlipayBody(String withdrawalsAmount, String withdrawalsPwd, String requestId, String validCode) {
        this.withdrawalsAmount = withdrawalsAmount;
        this.withdrawalsPwd = withdrawalsPwd;
        this.requestId = requestId;
        this.validCode = validCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getValidCode() {
        return validCode;
    }

    public String getWithdrawalsAmount() {
        return withdrawalsAmount;
    }

    public String getWithdrawalsPwd() {
        return withdrawalsPwd;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setWithdrawalsAmount(String withdrawalsAmount) {
        this.withdrawalsAmount = withdrawalsAmount;
    }

    public void setWithdrawalsPwd(String withdrawalsPwd) {
        this.withdrawalsPwd = withdrawalsPwd;
    }

    /**
     * Lists all four fields in declaration order with their values quoted, and null values appear
     * as null.
     */
    @Override
    public String toString() {
        return "WithdrawalsAlipayBody{" +
                "withdrawalsAmount='" + withdrawalsAmount + '\'' +
                ", withdrawalsPwd='" + withdrawalsPwd + '\'' +
                ", requestId='" + requestId + '\'' +
                ", validCode='" + validCode + '\'' +
                '}';
    }
}
