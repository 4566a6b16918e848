/*
 * Carries one complaint id of any type, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class SalaryComplainDetailParam(
    var complainId: Any? = null
) : Serializable
