/*
 * Request body for an address edit: province, city, district and detail, all untyped.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class EditAddressParam(
    var province: Any? = null,
    var city: Any? = null,
    var district: Any? = null,
    var detail: Any? = null
) : Serializable
