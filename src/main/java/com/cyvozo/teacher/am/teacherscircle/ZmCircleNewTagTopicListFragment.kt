/*
 * Pages through the newest topics for one tag. tagId is read from the fragment arguments and
 * checked after the base view setup. It is then sent, with each page number and size, to
 * TopicModel.getZmCircleNewTagTopicList. Tags and the more action are hidden.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.requireNotNull
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import io.reactivex.Observable

class ZmCircleNewTagTopicListFragment : AbsZmCircleTopicListFragment() {

    @FieldOption
    private var tagId: Int? = null

    companion object {

        fun newInstance(tagId: Int) = FragmentArgs.putParams(
            ZmCircleNewTagTopicListFragment(),
            "tagId" to tagId
        )
    }

    /**
     * Page numbering starts at 0, so the first request passes pageNo 0.
     */
    override fun pageStart(): Int {
        return 0
    }

    override fun enableMoreAction(): Boolean {
        return false
    }

    override fun enableTag(): Boolean {
        return false
    }

    private fun checkParam() {
        logD("checkParam, tagId = $tagId")
        requireNotNull(tagId, "tagId")
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // tagId!! throws a NullPointerException if the argument was never set.
        return TopicModel.getZmCircleNewTagTopicList(this, this, pageNo, pageSize, tagId!!)
    }

    override fun initView() {
        super.initView()
        checkParam()
    }
}
