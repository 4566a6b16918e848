/*
 * Paging request for FAQ records. @JvmOverloads lets Java callers leave out trailing arguments.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import java.io.Serializable

class ProblemFaqBody @JvmOverloads constructor(
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
