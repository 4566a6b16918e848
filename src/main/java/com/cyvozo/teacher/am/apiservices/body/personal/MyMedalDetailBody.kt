/*
 * Serializable holder of one untyped medalId, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class MyMedalDetailBody @JvmOverloads constructor(
    var medalId: Any? = null
) : Serializable
