/*
 * A single nullable count, which stays null until it is set.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BeforeAfterClassCountModel : Serializable {
    var count: Int? = null
}
