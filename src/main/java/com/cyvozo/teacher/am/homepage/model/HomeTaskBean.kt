package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/** One task of the home page's task zone as the backend sends it. */
class HomeTaskBean(var title: String? = null, var description: String? = null, var cover: String? = null) : Serializable
