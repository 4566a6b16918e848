/*
 * Supplies the announcement pages of the circle topic list by requesting common topics with type
 * argument 3.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import io.reactivex.Observable

class AnnouncementListFragment : AbsZmCircleTopicListFragment() {

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // The role check runs again on every page request, including each load-more.
        checkBbsRoleType()
        return TopicModel.getZmCircleCommonTopicList(this, this, pageNo, pageSize, 3, null)
    }

    /**
     * Pages are numbered from 0, so the first request is pageNo 0 with pageSize 20.
     */
    override fun pageStart(): Int = 0

}
