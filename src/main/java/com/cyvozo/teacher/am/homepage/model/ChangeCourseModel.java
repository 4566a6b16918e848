/*
 * An empty serializable class with no fields, so it carries its type and no data.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

/**
 * 转课
 */

public class ChangeCourseModel implements Serializable {



    public ChangeCourseModel() {
    }
}
