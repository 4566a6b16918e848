/*
 * The view contract of the circle tab on top of BaseV. It covers section and group lists, a group
 * check, birthday-guide status, community message state, tab clicks, and switches between loading,
 * content and error states.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel
import com.cyvozo.teacher.am.teacherscircle.model.CheckGroupInfo
import com.cyvozo.teacher.am.teacherscircle.model.SectionBean
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo

/**
 * 掌门圈 Tab 页
 */
interface IZmCircle : BaseV {
    fun setSectionList(list: List<SectionBean>?)
    fun getGroupList(data: List<TeacherClassifyInfo>?)
    fun checkGroup(data: CheckGroupInfo?)
    fun setBirthdayGuide(status: Int?)
    fun setCheckCommunityMessageModel(model: CheckCommunityMessageModel?)
    fun onTabClick()
    fun invalidate()
    fun showLoading()
    fun showContent()
    fun showError()
}
