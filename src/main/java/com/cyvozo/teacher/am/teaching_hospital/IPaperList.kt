/*
 * View contract that adds calls to BaseLceV's states to push exam info, switch subject and refresh
 * one paper by id, each taking a nullable argument.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.teacher.am.model.ExamInfo

interface IPaperList : BaseLceV {
    /**
     * 更新当前试卷信息相关的数据
     */
    fun updateExamInfoProfile(examInfo : ExamInfo?)

    /**
     * 切换学科
     */
    fun switchSubject(subjectId: Int?)

    /**
     * 某张试卷数据有更改时
     */
    fun needRefresh(eiId: Int?)
}
