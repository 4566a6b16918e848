/*
 * Serializable bean holding a single teacher-type code as an Integer, which stays null until set.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class TeachTypeModel implements Serializable {

    private Integer teaType;

    public Integer getTeaType() {
        return teaType;
    }

    public void setTeaType(Integer teaType) {
        this.teaType = teaType;
    }
}
