/*
 * Serializable holder of a date, money amount, title and proveImg, all untyped and null by
 * default.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class ApplySubsidyBody @JvmOverloads constructor(
    var date: Any? = null,
    var money: Any? = null,
    var title: Any? = null,
    var proveImg: Any? = null
) : Serializable
