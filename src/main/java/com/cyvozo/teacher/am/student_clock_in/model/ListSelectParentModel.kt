package com.cyvozo.teacher.am.student_clock_in.model

import com.cyvozo.lib.common.adapter.HolderData

/** One row of ListSelectDialogFragment: the item it shows and whether it is picked. */
class ListSelectParentModel<T>(var data: T, var selected: Boolean = false) : HolderData
