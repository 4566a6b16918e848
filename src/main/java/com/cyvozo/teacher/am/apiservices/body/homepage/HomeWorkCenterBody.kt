/*
 * Serializable body whose four fields are nullable Int rather than Any, defaulting to null.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class HomeWorkCenterBody @JvmOverloads constructor(
    var pageNo: Int? = null,
    var pageSize: Int? = null,
    var sectionId: Int? = null,
    var stuUserId: Int? = null
) : Serializable
