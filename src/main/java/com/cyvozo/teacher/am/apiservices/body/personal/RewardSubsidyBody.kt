/*
 * Serializable holder of a year and a month, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class RewardSubsidyBody @JvmOverloads constructor(
    var year: Any? = null,
    var month: Any? = null
) : Serializable
