/*
 * Points due to expire and their expiry time, both nullable.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ExpirePoint : Serializable {
    var expirePoints: Int? = null
    var expireTime: String? = null
}
