/*
 * Carries an untyped, nullable video id and like value. @JvmOverloads lets Java callers omit the
 * trailing arguments.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class VideoLikeBody @JvmOverloads constructor(
    var videoId: Any? = null,
    var like: Any? = null
) : Serializable
