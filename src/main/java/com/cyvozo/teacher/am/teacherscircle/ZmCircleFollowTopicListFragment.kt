/*
 * Shows the paged list of followed topics, loaded through TopicModel from page 0 after
 * checkBbsRoleType runs, with a fixed string as its page name.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import io.reactivex.Observable

class ZmCircleFollowTopicListFragment : AbsZmCircleTopicListFragment() {
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        checkBbsRoleType()
        return TopicModel.getZmCircleFollowTopicList(this, this, pageNo, pageSize)
    }

    override fun pageStart() = 0

    override fun pageName() = "云帆圈关注列表"
}
