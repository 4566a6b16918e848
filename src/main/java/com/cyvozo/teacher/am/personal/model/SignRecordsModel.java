/*
 * Holds a month's list of sign-in day entries plus an int count and a boolean flag, with plain
 * accessors.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignRecordsModel implements Serializable{

    /**
     * Starts as an empty ArrayList, so the getter is not null by default. setMonthSignInVos can
     * still replace it with any list, including null.
     */
    private List<SignRecordsInfo> monthSignInVos = new ArrayList<>();
    private int lcount;
    private boolean signFlag;

    public int getLcount() {
        return lcount;
    }

    public void setLcount(int lcount) {
        this.lcount = lcount;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public List<SignRecordsInfo> getMonthSignInVos() {
        return monthSignInVos;
    }

    public void setMonthSignInVos(List<SignRecordsInfo> monthSignInVos) {
        this.monthSignInVos = monthSignInVos;
    }
}
