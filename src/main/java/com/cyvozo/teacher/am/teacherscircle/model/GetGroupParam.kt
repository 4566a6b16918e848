/*
 * Serializable wrapper of one untyped postTopic; ZmCircleModel.getGroups passes a Boolean into it.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class GetGroupParam(
    var postTopic: Any? = null
) : Serializable
