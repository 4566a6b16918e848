package com.cyvozo.teacher.am.course_ware

/** The list-host contract under the name the test-lesson courseware list uses. */
typealias IZmCourseWareList = CourseWareRepository
