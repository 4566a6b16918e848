package com.cyvozo.teacher.am.model

import java.io.Serializable

/** A subject a teacher certificate can be for: its code and name. */
class TeacherCertificateSubject : Serializable {
    var code: String? = null
    var name: String? = null
}
