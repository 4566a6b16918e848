/*
 * Base for per-page reporters that pass themselves to the lesson action bar as its EventReporter.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.teacher.am.homepage.holder.ILessonHolderEvent
import com.cyvozo.teacher.am.widget.EventReporter

abstract class AbsLessonHolderEvent : EventReporter(), ILessonHolderEvent {
    override fun zmLessonActionBarCallBack(): EventReporter? {
        return this
    }
}
