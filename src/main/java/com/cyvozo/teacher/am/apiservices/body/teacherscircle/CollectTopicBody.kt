/*
 * Serializable holder of an action and a topicId as non-null Ints that start at 0 and are set
 * after construction.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class CollectTopicBody : Serializable {
    var action: Int = 0
    var topicId: Int = 0
}
