/*
 * Bus event carrying a month and its average score percent.
 */
package com.cyvozo.teacher.am.study_report

import com.cyvozo.lib.common.event.BusEvent

data class ChangeAnalysisDataEvent(val yearMonth: String, val averageScorePercent: Double): BusEvent
