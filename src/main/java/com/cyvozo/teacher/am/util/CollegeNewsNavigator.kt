package com.cyvozo.teacher.am.util

import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.NumberFormatUtils

/** The college news and topic entries: opening them and the numbers they show. */
object CollegeNewsNavigator {

    /** A college news item (news details are of type 2). */
    @JvmStatic
    fun openNews(baseView: BaseView?, contentType: Int?, url: String?, id: Int?, title: String?) {
        AppNavigator.openNewsDetailByType(baseView, contentType ?: 0, url, id ?: 0, title.orEmpty(), 2)
    }

    /** The entry for teachers not yet hired: join the discussion. */
    @JvmStatic
    fun openJoinPage(uiInterface: UIInterface) = ZmCollegeUtils.startDiscussion(uiInterface)

    @JvmStatic
    fun goJoinZm(uiInterface: UIInterface) = ZmCollegeUtils.startDiscussion(uiInterface)

    @JvmStatic
    fun formatTopicDetail(totalTopic: Int?, totalJoin: Int?): String =
            NumberFormatUtils.TimeFormatter.formatTopicDetail(totalTopic, totalJoin)

    @JvmStatic
    fun zmNumFormat(count: Int): String = NumberFormatUtils.formatCount(count)
}
