/*
 * One courseware entry; the id is a string, while the type and use count are numbers.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class Courseware : Serializable {
    var coursewareId: String? = null
    var coursewareName: String? = null
    var coursewareType: Int? = null
    var grade: String? = null
    var edition: String? = null
    var useCount: Int? = null
}
