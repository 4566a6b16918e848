/*
 * Audio file entry for pick lists: name, path, duration and type, with mutable play and selected
 * flags.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

open class AudioModel(
    var name: String? = null,
    var path: String? = null,
    var duration: Int? = null,
    var mineType: String? = null
) : Serializable, HolderData {
    var play: Boolean = false
    var selected: Boolean = false
}
