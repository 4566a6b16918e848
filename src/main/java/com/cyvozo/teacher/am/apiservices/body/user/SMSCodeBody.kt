/*
 * Serializable holder of a phoneNumber and the challenge, validate and seccode values, all untyped
 * and nullable.
 */
package com.cyvozo.teacher.am.apiservices.body.user

import java.io.Serializable

class SMSCodeBody @JvmOverloads constructor(
    var phoneNumber: Any? = null,
    var challenge: Any? = null,
    var validate: Any? = null,
    var seccode: Any? = null
) : Serializable
