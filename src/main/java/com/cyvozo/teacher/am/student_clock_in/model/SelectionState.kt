/*
 * Pairs a mode number with whether the item is selected.
 */
package com.cyvozo.teacher.am.student_clock_in.model

class SelectionState(val mode: Int, val selected: Boolean)
