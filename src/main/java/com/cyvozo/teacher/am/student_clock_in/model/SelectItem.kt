package com.cyvozo.teacher.am.student_clock_in.model

/** A field of the clock-in form filled by picking from a list or a date. */
class SelectItem(title: String, isMust: Boolean, content: ClockInField, text: String?, hint: String?) :
    ClockInItem(title, isMust, content, text, hint)
