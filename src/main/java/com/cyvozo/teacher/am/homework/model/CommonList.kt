/*
 * Generic serializable list page: a nullable list of items and a total count defaulting to 0.
 */
package com.cyvozo.teacher.am.homework.model

import java.io.Serializable

class CommonList<T> : Serializable {
    var list: List<T>? = null
    var total: Int = 0
}
