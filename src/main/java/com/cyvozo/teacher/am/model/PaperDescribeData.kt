package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** One section of a paper's cover: its order label, question type, question count and score. */
class PaperDescribeData(
    var order: String? = null,
    var type: String? = null,
    var count: String? = null,
    var score: String? = null
) : Serializable, HolderData
