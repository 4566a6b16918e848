package com.cyvozo.teacher.am.model

import java.io.Serializable

class TeacherCertificateSubject : Serializable
