/*
 * Finished ratio and teacher count, plus lessons grouped by key in the same map shape as
 * AfterClassReviewBean.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class BeforeClassPrepareBean : Serializable {
    var finishedRatio: Int? = null
    var finishedTeacherNum: Int? = null
    var lessonPreparedRevieMap: Map<String, List<BeforeClassInnerBean>>? = emptyMap()
}
