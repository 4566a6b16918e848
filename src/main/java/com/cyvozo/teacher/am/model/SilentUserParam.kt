/*
 * Request body with three untyped, nullable fields; the caller picks each value's type.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class SilentUserParam(
    var action: Any? = null,
    var authorId: Any? = null,
    var silentTime: Any? = null
) : Serializable
