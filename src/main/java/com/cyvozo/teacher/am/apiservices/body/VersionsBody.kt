/*
 * Serializable body with nullable subjectDictCode and gradeDictCode, both typed Any.
 */
package com.cyvozo.teacher.am.apiservices.body

import java.io.Serializable

class VersionsBody @JvmOverloads constructor(
    var subjectDictCode: Any? = null,
    var gradeDictCode: Any? = null
) : Serializable
