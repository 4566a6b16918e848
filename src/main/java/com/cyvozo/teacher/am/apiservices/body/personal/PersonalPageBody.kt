/*
 * Serializable holder of paging, userId and dynamicType; Java sees only the no-argument and full
 * four-argument constructors.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class PersonalPageBody(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var userId: Any? = null,
    var dynamicType: Any? = null
) : Serializable
