/*
 * Serializable body with a single nullable orderCode of any type.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class OrderCodeBody @JvmOverloads constructor(
    var orderCode: Any? = null
) : Serializable
