/*
 * Serializable holder of a type and an amount, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class AddPointBody @JvmOverloads constructor(
    var type: Any? = null,
    var amount: Any? = null
) : Serializable
