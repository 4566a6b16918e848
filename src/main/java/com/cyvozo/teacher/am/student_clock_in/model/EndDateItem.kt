package com.cyvozo.teacher.am.student_clock_in.model

/** The end-date field of the clock-in form, with the number of clock-ins (total) up to that date. */
class EndDateItem(title: String, isMust: Boolean, content: ClockInField, text: String?, hint: String?, var total: Int) :
    ClockInItem(title, isMust, content, text, hint)
