/*
 * Carries a single int, useNewInterface, with plain accessors; callers decide what its values
 * mean.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class CheckNewInterfaceModel implements Serializable {
    private int useNewInterface;

    public int getUseNewInterface() {
        return useNewInterface;
    }

    public void setUseNewInterface(int useNewInterface) {
        this.useNewInterface = useNewInterface;
    }
}
