/*
 * A request parameter with one untyped record id, null by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class LikeParams(
    var recordId: Any? = null
) : Serializable
