/*
 * Serializable holder of a password and a verifyCode, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class ForgetWithdrawalsPwdBody @JvmOverloads constructor(
    var password: Any? = null,
    var verifyCode: Any? = null
) : Serializable
