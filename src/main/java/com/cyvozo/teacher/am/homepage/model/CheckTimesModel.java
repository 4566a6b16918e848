/*
 * Carries a single int, enough, with plain accessors; callers interpret its values.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class CheckTimesModel implements Serializable {
    private int enough;

    public int getEnough() {
        return enough;
    }

    public void setEnough(int enough) {
        this.enough = enough;
    }
}
