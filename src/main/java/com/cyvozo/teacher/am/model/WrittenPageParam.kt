/*
 * Request body with one untyped phaseId. @JvmOverloads gives Java a no-argument constructor.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class WrittenPageParam @JvmOverloads constructor(
    var phaseId: Any? = null
) : Serializable
