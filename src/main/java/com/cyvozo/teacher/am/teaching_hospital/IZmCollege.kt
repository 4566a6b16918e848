/*
 * View contract that adds calls to BaseLceV's states to switch phase or video type, render the
 * last video's details, which may be null, and call locateToTC.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.teacher.am.model.Phase
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel

interface IZmCollege : BaseLceV {
    /**
     * 切换学龄段
     */
    fun switchPhase(phase: Phase)

    /**
     * 渲染当前选课信息
     */
    fun renderingLastVideoInfo(videoDetailModel: VideoDetailModel?)

    /**
     * 切换教学视频学科科目
     */
    fun switchType(type: Int)

    /**
     * 定位到上一次浏览的理论课
     */
    fun locateToTC()
}
