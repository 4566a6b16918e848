/*
 * Re-exports thirteen model classes of the teaching_hospital.model package under this package, so
 * code that imports them from here compiles against the same classes. Each line is a typealias,
 * which adds a name but never a new type.
 */
package com.cyvozo.teacher.am.model

// The older holders in teaching_hospital/ import these names from here; they are the classes of teaching_hospital.model.
typealias CollegeDaily = com.cyvozo.teacher.am.teaching_hospital.model.CollegeDaily
/**
 * An alias is the same type as its target, so is-checks and casts written with either name match
 * the same objects. If a target class is renamed or moved, its line here must be updated.
 */
typealias CollegeDailyAndTopic = com.cyvozo.teacher.am.teaching_hospital.model.CollegeDailyAndTopic
typealias CollegeNews = com.cyvozo.teacher.am.teaching_hospital.model.CollegeNews
typealias CollegeNewsEntrance = com.cyvozo.teacher.am.teaching_hospital.model.CollegeNewsEntrance
typealias CollegeTCEntrance = com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCEntrance
typealias CollegeTCSwitch = com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCSwitch
typealias CollegeTitle = com.cyvozo.teacher.am.teaching_hospital.model.CollegeTitle
typealias EmptyData = com.cyvozo.teacher.am.teaching_hospital.model.EmptyData
typealias ExcellentDemoData = com.cyvozo.teacher.am.teaching_hospital.model.ExcellentDemoData
typealias MustLearnData = com.cyvozo.teacher.am.teaching_hospital.model.MustLearnData
typealias MustLearnThematic = com.cyvozo.teacher.am.teaching_hospital.model.MustLearnThematic
typealias TeacherShareData = com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
typealias ZmHotTopic = com.cyvozo.teacher.am.teaching_hospital.model.ZmHotTopic
