/*
 * Serializable holder of one untyped topicId, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class DeleteTopicBody @JvmOverloads constructor(
    var topicId: Any? = null
) : Serializable
