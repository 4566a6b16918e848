/*
 * Serializable holder of one nullable, untyped studentId that is null unless given.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class StudentSubjectBody @JvmOverloads constructor(
    var studentId: Any? = null
) : Serializable
