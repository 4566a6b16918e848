/*
 * Carries a single untyped key, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class EncryptStrParam(
    var key: Any? = null
) : Serializable
