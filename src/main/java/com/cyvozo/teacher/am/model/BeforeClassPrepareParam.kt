/*
 * Four untyped nullable values: review type, id, user and week type.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class BeforeClassPrepareParam(
    var prepareReviewType: Any? = null,
    var id: Any? = null,
    var userId: Any? = null,
    var weekType: Any? = null
) : Serializable
