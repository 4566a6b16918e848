/*
 * Holds an option's display name and a position that may be null.
 */
package com.cyvozo.teacher.am.student_clock_in.model

class SelectOption(val name: String, val position: Int?)
