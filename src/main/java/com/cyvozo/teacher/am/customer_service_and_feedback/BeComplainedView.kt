/*
 * Callback through which the presenter hands search matches, possibly null, back to the search
 * screen.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel

interface BeComplainedView:BaseV {
    // 搜索结果返回
    fun getSearchResult(modelList: List<ComplainPeopleModel>?)
}
