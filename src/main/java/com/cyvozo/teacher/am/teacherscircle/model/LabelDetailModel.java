/*
 * Empty Serializable class with no fields or methods, so its instances carry no data.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import java.io.Serializable;

public class LabelDetailModel implements Serializable {
}
