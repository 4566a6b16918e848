/*
 * Serializable record of an integer id and a name string.
 */
package com.cyvozo.teacher.am.model;

import java.io.Serializable;

public class CourseSystemTitleInfo implements  Serializable{

    private int id;
    private String name;//证书
}
