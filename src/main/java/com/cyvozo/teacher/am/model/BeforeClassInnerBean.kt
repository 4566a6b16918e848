package com.cyvozo.teacher.am.model

import java.io.Serializable

class BeforeClassInnerBean : Serializable
