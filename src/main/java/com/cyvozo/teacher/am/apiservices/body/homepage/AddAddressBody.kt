package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class AddAddressBody @JvmOverloads constructor(
    var name: Any? = null,
    var mobile: Any? = null,
    var area: Any? = null,
    var address: Any? = null,
    var isDefault: Any? = null,
    var areaCode: Any? = null,
    var postcode: Any? = null
) : Serializable
