/*
 * A serializable request parameter carrying one task id of any type, null by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CancelTaskParams(
    var taskId: Any? = null
) : Serializable
