/*
 * List item with a list of HolderData, empty by default, and a nullable update count.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingQuestionLibModel(
    var knowledgeList: List<HolderData>? = emptyList(),
    var recentUpdateAmount: Int? = null
) : Serializable, HolderData
