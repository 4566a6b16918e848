/*
 * Serializable holder of one untyped monthDate, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class MySalaryBody @JvmOverloads constructor(
    var monthDate: Any? = null
) : Serializable
