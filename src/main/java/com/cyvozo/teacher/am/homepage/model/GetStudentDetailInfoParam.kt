/*
 * A request parameter with lesson, student, student-user and subject values, all untyped and
 * nullable.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class GetStudentDetailInfoParam(
    var lessonId: Any? = null,
    var stuId: Any? = null,
    var stuUserId: Any? = null,
    var subject: Any? = null
) : Serializable
