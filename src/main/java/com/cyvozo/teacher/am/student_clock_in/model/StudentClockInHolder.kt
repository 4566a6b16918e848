/*
 * Takes a StudentClockInData at construction but keeps no property or member.
 */
package com.cyvozo.teacher.am.student_clock_in.model

import com.cyvozo.teacher.am.model.StudentClockInData

class StudentClockInHolder(studentClockInData: StudentClockInData)
