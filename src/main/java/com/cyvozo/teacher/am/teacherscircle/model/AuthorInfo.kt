/*
 * Serializable author profile whose fields default to 0 or empty. The JVM accessors of isSilent
 * are forced to getIsSilent and setIsSilent instead of Kotlin's default names.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class AuthorInfo : Serializable {
    var authorId: Int = 0
    var authorName: String = ""
    var firstCourse: String = ""
    var gender: Int = 0
    var headImg: String = ""
    @get:JvmName("getIsSilent") @set:JvmName("setIsSilent") var isSilent: Int = 0
    var rating: String = ""
    var school: String = ""
    var teacherLabel: String = ""
}
