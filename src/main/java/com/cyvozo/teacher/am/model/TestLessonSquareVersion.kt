package com.cyvozo.teacher.am.model

import java.io.Serializable

/** A school phase of the test-lesson square with its textbook versions. */
class TestLessonSquareVersion : Serializable {
    var phase: String? = null
    var textBookVersions: List<String> = emptyList()
}
