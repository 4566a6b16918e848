package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

public class EntryStateModel implements Serializable {

    /**
     * Boxed Integer, so it is null until set. Unboxing it to int while null throws
     * NullPointerException.
     */
    private Integer teacherEntryState; // 老师入驻状态

    public Integer getTeacherEntryState() {
        return teacherEntryState;
    }

    public void setTeacherEntryState(Integer teacherEntryState) {
        this.teacherEntryState = teacherEntryState;
    }
}
