/*
 * Reads and writes the grade, edition, school term and question entries of a FilterMap. It offers
 * both extension functions and plain functions that take the map, and all of them go through the
 * map's grade, edition, schoolTerm and question properties.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

/** The chosen label of each filter type, in display order. */
typealias FilterMap = LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>

/**
 * Each function gets its own JVM name. Without one, an extension and a plain function on the same
 * map would compile to the same static signature.
 */
@JvmName("gradeOf")
fun FilterMap.getGrade(): FilterLabel? = grade

@JvmName("gradeIn")
fun getGrade(map: FilterMap): FilterLabel? = map.grade

@JvmName("gradeTo")
fun FilterMap.setGrade(label: FilterLabel?) {
    grade = label
}

@JvmName("editionOf")
fun FilterMap.getEdition(): FilterLabel? = edition

@JvmName("editionTo")
fun FilterMap.setEdition(label: FilterLabel?) {
    edition = label
}

@JvmName("schoolTermOf")
fun FilterMap.getSchoolTerm(): FilterLabel? = schoolTerm

@JvmName("schoolTermTo")
fun FilterMap.setSchoolTerm(label: FilterLabel?) {
    schoolTerm = label
}

@JvmName("questionOf")
fun FilterMap.getQuestion(): FilterLabel? = question

@JvmName("editionIn")
fun getEdition(map: FilterMap): FilterLabel? = map.edition

@JvmName("schoolTermIn")
fun getSchoolTerm(map: FilterMap): FilterLabel? = map.schoolTerm

@JvmName("questionIn")
fun getQuestion(map: FilterMap): FilterLabel? = map.question
