/*
 * Carries one knowledge id of any type, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class LastAnswerParam(
    var knowledgeId: Any? = null
) : Serializable
