package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.teacher.am.homepage.holder.ILessonHolderEvent

/** The event reporters of the lesson lists; each read gives the list its own reporter. */
object LessonEvent {
    @JvmStatic val arrangeSuccessLessonEvent: ILessonHolderEvent get() = ArrangeSuccessLessonEvent()
    @JvmStatic val beforeClassLessonEvent: ILessonHolderEvent get() = BeforeClassLessonEvent()
    @JvmStatic val commonLessonEvent: ILessonHolderEvent get() = CommonLessonEvent()
    @JvmStatic val homeWorkAssignmentLessonEvent: ILessonHolderEvent get() = HomeWorkAssignmentLessonEvent()
    @JvmStatic val studentHistoryLessonEvent: ILessonHolderEvent get() = StudentHistoryLessonEvent()
}
