/*
 * Carries one untyped state value, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ReducePushConfigParam(
    var state: Any? = null
) : Serializable
