/*
 * Serializable body with a single nullable orderId of any type.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class OrderIdBody @JvmOverloads constructor(
    var orderId: Any? = null
) : Serializable
