/*
 * Serializable holder of a phone, verifyCode, password and confirmPassword, each untyped and null
 * by default.
 */
package com.cyvozo.teacher.am.apiservices.body.user

import java.io.Serializable

class ForgetPasswordBody @JvmOverloads constructor(
    var phone: Any? = null,
    var verifyCode: Any? = null,
    var password: Any? = null,
    var confirmPassword: Any? = null
) : Serializable
