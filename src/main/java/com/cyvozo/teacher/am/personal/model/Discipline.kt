package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

/** One violation record; disciplineTypeIndex picks which of the fields apply (see DisciplineKt). */
class Discipline(
    val createdAt: String? = null,
    val resultsStr: List<String?>? = null,
    val enable: Int? = null,
    val disciplineLessons: List<String?>? = null,
    val disciplineTypeIndex: Int? = null,
    val disciplineTime: String? = null,
    val absenteeismTime: Int? = null,
    val complaintFrom: String? = null,
    val complaintReason: String? = null,
    val complaintContent: String? = null,
    val disciplineAt: String? = null,
    val exceptionTypeDesc: String? = null,
    val disciplineContent: String? = null
) : Serializable
