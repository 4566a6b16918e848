/*
 * Carries only the current phase id, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class InterviewPageParam @JvmOverloads constructor(
    var currentPhaseId: Any? = null
) : Serializable
