/*
 * Serializable list item that carries four optional strings for sharing a course: title,
 * description, link and success message.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ShareCourseHolderData(
    var description: String? = null,
    var shareUrl: String? = null,
    var successMsg: String? = null,
    var title: String? = null
) : Serializable, HolderData
