package com.cyvozo.teacher.am.prepare_lesson

/** The prepare-lesson host's courseware actions, under the name the test-lesson screen uses. */
typealias ICourseWareAction = PrepareLessonCourseWareCallback
