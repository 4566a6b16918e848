/*
 * Serializable holder of a sectionId and a topicTypeId, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class CheckTopicBody @JvmOverloads constructor(
    var sectionId: Any? = null,
    var topicTypeId: Any? = null
) : Serializable
