/*
 * Persists the exam type through SpHelper, normalising it to 1 or 0 on both write and read.
 */
package com.cyvozo.teacher.am.teaching_hospital.utils

import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.util.SpHelper

object ExamTypeUtils {

    /**
     * 考试类型
     */
    private const val SP_EXAM_TYPE = "examType"

    /**
     * 获取考试类型，存储值为 1 时返回 1，否则返回 0
     */
    @JvmStatic
    fun getExamType(): Int {
        return if (SpHelper.getInt(App.instance, SP_EXAM_TYPE, 0) == 1) 1 else 0
    }

    @JvmStatic
    fun setExamType(examType: Int?) {
        // Null or any value other than 1, e.g. 2, is stored as 0.
        SpHelper.putInt(App.instance, SP_EXAM_TYPE, if (examType == 1) 1 else 0)
    }
}
