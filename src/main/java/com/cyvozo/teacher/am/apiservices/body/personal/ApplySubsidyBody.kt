package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class ApplySubsidyBody @JvmOverloads constructor(
    var bankName: Any? = null,
    var amount: Any? = null,
    var bankNo: Any? = null,
    var subbranch: Any? = null
) : Serializable
