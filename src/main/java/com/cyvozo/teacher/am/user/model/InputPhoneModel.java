/*
 * Serializable holder for a single nullable loginWay value, with a plain getter and setter.
 */
package com.cyvozo.teacher.am.user.model;

import java.io.Serializable;

public class InputPhoneModel implements Serializable {

    private Integer loginWay;

    public Integer getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(Integer loginWay) {
        this.loginWay = loginWay;
    }
}
