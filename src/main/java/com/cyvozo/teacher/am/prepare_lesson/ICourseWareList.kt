package com.cyvozo.teacher.am.prepare_lesson

/** A courseware list panel told when the selection changes, under the name the test-lesson screen uses. */
typealias ICourseWareList = CourseWareListCallback
