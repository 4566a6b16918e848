/*
 * Lists the hot topics for one tag in a single unpaged request. tagId comes from the fragment
 * arguments and is checked after the base view setup. It is then passed to
 * TopicModel.getZmCircleHotTagTopicList, whose callback pushes the tag's join count to the host
 * activity. Paging, tags and the more action are switched off.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.orZero
import com.cyvozo.lib.common.extension.requireNotNull
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import io.reactivex.Observable

class ZmCircleHotTagTopicListFragment : AbsZmCircleTopicListFragment() {

    @FieldOption
    private var tagId: Int? = null

    companion object {
        fun newInstance(tagId: Int) = FragmentArgs.putParams(
            ZmCircleHotTagTopicListFragment(),
            "tagId" to tagId
        )
    }

    private fun checkParam() {
        logD("checkParam, tagId = $tagId")
        requireNotNull(tagId, "tagId")
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // pageNo and pageSize are ignored here, and tagId!! throws if the argument was never set.
        // The count reaches the activity only if it implements IJoinCount, with orZero applied
        // when the result or its count is null.
        return TopicModel.getZmCircleHotTagTopicList(this, this, tagId!!) {
            (mActivity as? IJoinCount)?.updateTagJoinCount(it?.joinCount.orZero())
        }
    }

    override fun initView() {
        super.initView()
        checkParam()
    }

    override fun enableMoreAction(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableTag(): Boolean {
        return false
    }
}
