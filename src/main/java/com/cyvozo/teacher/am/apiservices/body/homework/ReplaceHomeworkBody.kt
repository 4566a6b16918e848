/*
 * Serializable holder of an id, lessonId, homeworkName and questionids, all untyped and null
 * unless passed in.
 */
package com.cyvozo.teacher.am.apiservices.body.homework

import java.io.Serializable

class ReplaceHomeworkBody @JvmOverloads constructor(
    var id: Any? = null,
    var lessonId: Any? = null,
    var homeworkName: Any? = null,
    var questionids: Any? = null
) : Serializable
