package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

/** Body of the edition request: the grade name and the subject. */
data class TextBookEditionParam(val grade: String, val subject: String)

/** Body of the course-system (school term) request; stuId only for the teacher variant. */
data class KnowledgePointParam(val editionId: Int?, val grade: String, val subject: String, val stuId: Int?)

/** Cache key of the second-level (question) labels. */
data class SecondFilterKey(val editionId: Int?, val grade: String, val subject: String, val schoolTermId: Int?)
