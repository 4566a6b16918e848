/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSquareListBean : Serializable
