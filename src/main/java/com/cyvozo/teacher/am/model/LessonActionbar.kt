/*
 * An action, its type and an Int enabled value, all nullable.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class LessonActionbar(
    var action: String? = null,
    var type: String? = null,
    var isEnabled: Int? = null
) : Serializable
