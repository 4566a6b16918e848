package com.cyvozo.teacher.am.personal.model

import android.widget.TextView
import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

/** Upload progress (percent) for the text view that shows it; handed to the main thread by PrivateLetterActivity. */
class UpdateProgressEvent @JvmOverloads constructor(
    var progress: Int = 0,
    var tvProgress: TextView? = null
) : Serializable, BusEvent
