/*
 * Serializable holder of one untyped nickname, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class ModifyNickNameBody @JvmOverloads constructor(
    var nickname: Any? = null
) : Serializable
