/*
 * Three waiting counts: homework to correct, lesson reports, and courseware to preview.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class KidTeachingWorkbench : Serializable {
    var waitCorrectHomeworkNum: Int = 0
    var waitLessonReportNum: Int = 0
    var waitPreviewCourseWareNum: Int = 0
}
