package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData

/** 分割线的占位数据 */
class CollegeDivideData : HolderData
