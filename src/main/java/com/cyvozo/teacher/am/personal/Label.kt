package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.adapter.HolderData

/**
 * 标签（LabelHolder 展示）
 */
class Label(val label: String?) : HolderData
