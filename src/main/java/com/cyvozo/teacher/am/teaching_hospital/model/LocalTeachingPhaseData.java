package com.cyvozo.teacher.am.teaching_hospital.model;

import java.io.Serializable;

/** One phase (学段) of a local-teaching city; isDefault 1 marks the tab opened first. */
public class LocalTeachingPhaseData implements Serializable {
    private String phaseCode;
    private String phaseName;
    private Integer isDefault;

    public String getPhaseCode() {
        return phaseCode;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public Integer isDefault() {
        return isDefault;
    }
}
