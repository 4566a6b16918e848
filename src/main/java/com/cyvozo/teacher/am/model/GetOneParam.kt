/*
 * Id and grade; KnowledgeModel fills them with a knowledge id and an optional grade.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetOneParam @JvmOverloads constructor(
    var id: Any? = null,
    var grade: String? = null
) : Serializable
