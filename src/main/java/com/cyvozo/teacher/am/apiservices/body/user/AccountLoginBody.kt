/*
 * Serializable holder of an account, password, mobileValidate and three challenge values
 * (challenge, validate, seccode), all untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.user

import java.io.Serializable

class AccountLoginBody @JvmOverloads constructor(
    var account: Any? = null,
    var password: Any? = null,
    var mobileValidate: Any? = null,
    var geeTestChallenge: Any? = null,
    var geeTestValidate: Any? = null,
    var geeTestSeccode: Any? = null
) : Serializable
