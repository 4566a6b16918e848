/*
 * Groups BeforeClassInnerBean lessons by string key; the map defaults to empty but may be null.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class AfterClassReviewBean : Serializable {
    var lessonPreparedRevieMap: Map<String, List<BeforeClassInnerBean>>? = emptyMap()
}
