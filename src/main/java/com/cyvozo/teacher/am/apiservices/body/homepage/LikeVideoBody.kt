/*
 * Serializable body with a single nullable videoId of any type.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class LikeVideoBody @JvmOverloads constructor(
    var videoId: Any? = null
) : Serializable
