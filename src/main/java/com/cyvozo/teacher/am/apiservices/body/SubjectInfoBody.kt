/*
 * Serializable body with one untyped gradeId; @JvmOverloads also gives Java a no-argument
 * constructor.
 */
package com.cyvozo.teacher.am.apiservices.body

import java.io.Serializable

class SubjectInfoBody @JvmOverloads constructor(
    var gradeId: Any? = null
) : Serializable
