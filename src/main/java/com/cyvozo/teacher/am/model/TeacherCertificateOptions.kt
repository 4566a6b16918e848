package com.cyvozo.teacher.am.model

import java.io.Serializable

class TeacherCertificateOptions : Serializable {
    var allCertificateSubjects: List<Any>? = null
    var firstCertificateSubject: String? = null
    var firstCertificateSubjectName: String? = null
}
