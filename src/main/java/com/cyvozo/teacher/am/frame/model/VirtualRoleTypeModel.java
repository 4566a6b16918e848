/*
 * Serializable holder for one int bbsRoleType, which reads 0 until setBbsRoleType is called.
 */
package com.cyvozo.teacher.am.frame.model;

import java.io.Serializable;

public class VirtualRoleTypeModel implements Serializable {
    private int bbsRoleType;

    public int getBbsRoleType() {
        return bbsRoleType;
    }

    public void setBbsRoleType(int bbsRoleType) {
        this.bbsRoleType = bbsRoleType;
    }
}
