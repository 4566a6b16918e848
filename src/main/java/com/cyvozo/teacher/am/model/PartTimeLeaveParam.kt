package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveInfo
import java.io.Serializable

/** Request body of partTimeLeave: the free and the paid leaves asked for. */
class PartTimeLeaveParam(
    var freeLeaves: List<PartTimeLeaveInfo.PartTimeLeave>?,
    var paidLeaves: List<PartTimeLeaveInfo.PartTimeLeave>?
) : Serializable
