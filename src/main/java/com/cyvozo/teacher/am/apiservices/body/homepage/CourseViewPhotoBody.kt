/*
 * Serializable body with a single nullable lessonId, the same shape as ChildLessonDetailBody.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class CourseViewPhotoBody @JvmOverloads constructor(
    var lessonId: Any? = null
) : Serializable
