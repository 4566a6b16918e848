/*
 * Certificate subject choices: the full list of TeacherCertificateSubject, plus the code and name
 * of the first one. All of them are nullable.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeacherCertificateOptions : Serializable {
    var allCertificateSubjects: List<TeacherCertificateSubject>? = null
    var firstCertificateSubject: String? = null
    var firstCertificateSubjectName: String? = null
}
