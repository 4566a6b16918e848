/*
 * Holds the challenge, gt and success strings, each empty by default.
 */
package com.cyvozo.teacher.am.user.model

import java.io.Serializable

class GeeTestModel : Serializable {
    var challenge: String = ""
    var gt: String = ""
    var success: String = ""
}
