package com.cyvozo.teacher.am.widget.label_filter.core

import com.cyvozo.lib.common.adapter.HolderData

/** The heading of a group of labels in the filter window. */
data class FilterTitle(val title: String?) : HolderData
