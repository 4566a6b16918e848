/*
 * Supplies the recommended topic list to the shared topic list fragment: each page request checks
 * the BBS role type and then fetches that page through TopicModel.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import io.reactivex.Observable

class ZmCircleRecommendTopicListFragment : AbsZmCircleTopicListFragment() {

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // This runs before every page fetch, not only the first one.
        checkBbsRoleType()
        return TopicModel.getZmCircleRecommendTopicList(
            this,
            this,
            pageNo,
            pageSize
        )

    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun pageName(): String? {
        return "掌门圈推荐列表"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
