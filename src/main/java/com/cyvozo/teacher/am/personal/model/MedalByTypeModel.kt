/*
 * A medal's name and image address, both empty strings by default.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class MedalByTypeModel : Serializable {
    var medalName: String = ""
    var medalUrl: String = ""
}
