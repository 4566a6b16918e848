package com.cyvozo.teacher.am.teacherscircle

/**
 * Receives the number of people taking part in a tag.
 */
interface IJoinCount {
    fun updateTagJoinCount(topicJoinCount: Int)
}
