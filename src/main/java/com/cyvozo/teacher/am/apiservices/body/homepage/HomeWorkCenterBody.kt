package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class HomeWorkCenterBody @JvmOverloads constructor(
    var classTypeId: Any? = null,
    var timeTypeId: Any? = null,
    var pageNo: Int? = null,
    var pageSize: Any? = null
) : Serializable
