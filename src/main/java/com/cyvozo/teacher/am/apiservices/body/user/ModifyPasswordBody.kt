/*
 * Serializable holder of an oldPassword, password and confirmPassword, each untyped and nullable.
 */
package com.cyvozo.teacher.am.apiservices.body.user

import java.io.Serializable

class ModifyPasswordBody @JvmOverloads constructor(
    var oldPassword: Any? = null,
    var password: Any? = null,
    var confirmPassword: Any? = null
) : Serializable
