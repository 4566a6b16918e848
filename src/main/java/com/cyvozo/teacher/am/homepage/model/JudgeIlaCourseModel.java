/*
 * Boxed Integer flag, so a missing or null value stays null and can be told apart from 0. Unboxing
 * a null value throws NullPointerException.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class JudgeIlaCourseModel implements Serializable {
    private Integer ilaFlag;

    public Integer getIlaFlag() {
        return ilaFlag;
    }

    public void setIlaFlag(Integer ilaFlag) {
        this.ilaFlag = ilaFlag;
    }
}
