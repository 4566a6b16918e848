/*
 * Carries one announcement label as HolderData for adapter use.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData

/**
 * As a data class, equality and hashing depend only on label.
 */
data class ZmCircleAnnouncementData(val label: CharSequence) : HolderData
