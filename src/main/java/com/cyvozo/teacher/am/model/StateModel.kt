package com.cyvozo.teacher.am.model

import java.io.Serializable

/** A switch the backend reports as a number (getArrangeConfig: 0 blocks grabbing; getReducePushConfig). */
class StateModel(var state: Int? = null) : Serializable
