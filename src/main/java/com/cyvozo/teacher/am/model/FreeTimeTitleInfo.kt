/*
 * Untyped date and week index; Java can call it with zero, one or two arguments.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class FreeTimeTitleInfo @JvmOverloads constructor(
    var date: Any? = null,
    var weekIndex: Any? = null
) : Serializable
