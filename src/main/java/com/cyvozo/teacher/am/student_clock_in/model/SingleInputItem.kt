package com.cyvozo.teacher.am.student_clock_in.model

/** A one-line text field of the clock-in form, at most maxInput characters. */
class SingleInputItem(title: String, isMust: Boolean, content: ClockInField, text: String?, hint: String?, val maxInput: Int) :
    ClockInItem(title, isMust, content, text, hint)
