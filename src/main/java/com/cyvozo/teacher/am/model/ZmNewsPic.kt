/*
 * List item that holds one nullable cover image address.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmNewsPic(
    var cover: String? = null
) : Serializable, HolderData
