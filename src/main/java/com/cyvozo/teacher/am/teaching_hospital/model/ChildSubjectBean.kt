/*
 * Label and value pair for a subject choice, both empty strings until set.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class ChildSubjectBean : Serializable {
    var label: String = ""
    var value: String = ""
}
