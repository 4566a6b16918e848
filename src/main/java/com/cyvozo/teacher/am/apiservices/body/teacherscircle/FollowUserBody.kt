/*
 * Serializable holder of an action and a toUserId as non-null Ints starting at 0.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class FollowUserBody : Serializable {
    var action: Int = 0
    var toUserId: Int = 0
}
