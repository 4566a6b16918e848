/*
 * Pairs an int lesHash with a list of photo index strings, empty by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CoursePhotoInfo : Serializable {
    var lesHash: Int = 0
    var photoIndexList: List<String> = emptyList()
}
