/*
 * Serializable body with one nullable orderCode, the same shape as OrderCodeBody.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class OrderTrackBody @JvmOverloads constructor(
    var orderCode: Any? = null
) : Serializable
