package com.cyvozo.teacher.am.util

import com.cyvozo.teacher.common.util.toFullUrl

/** A cover address as the image loader needs it: relative paths are made full. */
object CoverUrlHelper {
    @JvmStatic
    fun getUrl(cover: String?): String? = toFullUrl(cover)
}
