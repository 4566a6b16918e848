/*
 * Holds one nullable period state number.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class PeriodStateData : Serializable {
    var periodState: Int? = null
}
