/*
 * One certificate's name, picture and end date, plus two flags that start false and are not
 * constructor arguments.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class Certificate(
    var certificateName: String? = null,
    var certificatePic: String? = null,
    var toDate: String? = null
) : Serializable {
    var isExpand: Boolean = false
    var isShowTip: Boolean = false
}
