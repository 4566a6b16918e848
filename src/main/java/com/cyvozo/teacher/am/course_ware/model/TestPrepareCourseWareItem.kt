/*
 * One courseware entry in a prepare request; its five untyped fields default to null.
 */
package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

class TestPrepareCourseWareItem(
    var coursewareId: Any? = null,
    var name: Any? = null,
    var coursewareType: Any? = null,
    var ownerType: Any? = null,
    var isSuggest: Any? = null
) : Serializable
