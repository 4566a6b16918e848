/*
 * Serializable body of seven nullable Any address fields; @JvmOverloads gives Java constructors
 * for each leading prefix.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class AddAddressBody @JvmOverloads constructor(
    var address: Any? = null,
    var addresseeName: Any? = null,
    var city: Any? = null,
    var district: Any? = null,
    var isDefault: Any? = null,
    var mobileNo: Any? = null,
    var province: Any? = null
) : Serializable
