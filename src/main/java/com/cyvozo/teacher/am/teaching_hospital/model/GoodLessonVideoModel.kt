/*
 * Copies a child subject's label and value into the name and code of a new subject filter entry.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

private fun ChildSubjectBean.toSubjectsBean(): GoodLessonVideoFilterModel.SubjectsBean {
    return GoodLessonVideoFilterModel.SubjectsBean().apply {
        subject = label
        subjectCode = value
    }
}
