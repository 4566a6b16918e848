/*
 * Gson model holding one Integer read from the JSON key withdrawMoneySuccess, with accessors and a
 * toString.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalsAlipaytModel implements Serializable {
    @SerializedName("withdrawMoneySuccess")
    private Integer withdrawMoneySuccess;

    public Integer getWithdrawMoneySuccess() {
        return withdrawMoneySuccess;
    }

    public void setWithdrawMoneySuccess(Integer withdrawMoneySuccess) {
        this.withdrawMoneySuccess = withdrawMoneySuccess;
    }

    @Override
    public String toString() {
        // Wraps the number in single quotes, for example withdrawMoneySuccess='1'. A null value
        // prints as 'null'.
        return "WithdrawalsAlipaytModel{" +
                "withdrawMoneySuccess='" + withdrawMoneySuccess + '\'' +
                '}';
    }
}
