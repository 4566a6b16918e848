/*
 * Serializable holder of a single untyped verifyCode that defaults to null.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class CheckVerifyCodeBody @JvmOverloads constructor(
    var verifyCode: Any? = null
) : Serializable
