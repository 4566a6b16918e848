/*
 * Dialog option with an id, a text and a selection flag. @JvmOverloads lets Java build it with
 * fewer arguments.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class SingleDialogModel @JvmOverloads constructor(
    var id: Int = 0,
    var content: String = "",
    var isSelected: Boolean = false
) : Serializable
