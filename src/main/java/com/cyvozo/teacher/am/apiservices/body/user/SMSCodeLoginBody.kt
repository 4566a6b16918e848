/*
 * Serializable holder of a phoneNumber and a verifyCode, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.user

import java.io.Serializable

class SMSCodeLoginBody @JvmOverloads constructor(
    var phoneNumber: Any? = null,
    var verifyCode: Any? = null
) : Serializable
