/*
 * Carries the complaint id, untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class RevokeSalaryComplainParam(
    var complainId: Any? = null
) : Serializable
