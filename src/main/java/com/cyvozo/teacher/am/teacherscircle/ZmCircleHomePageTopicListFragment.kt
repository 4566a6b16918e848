/*
 * Shows one user's topic list on top of the shared topic list fragment. newInstance stores userId
 * and dynamicType as arguments, and initView checks both after the base setup. Each page request
 * forwards them, with the page number and size, to TopicModel.getPersonalPageDetail. The avatar is
 * always hidden, the more action depends on dynamicType, and loading data reports a tracking
 * event.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.requireNotNull
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import com.cyvozo.teacher.common.util.EventReporter
import io.reactivex.Observable

class ZmCircleHomePageTopicListFragment : AbsZmCircleTopicListFragment() {

    @FieldOption
    private var userId: Int? = null
    @FieldOption
    private var dynamicType: Int? = null

    companion object {
        /**
         * The argument keys match the field names declared above.
         */
        @JvmStatic
        fun newInstance(
            dynamicType: Int,
            userId: Int
        ) = FragmentArgs.putParams(
            ZmCircleHomePageTopicListFragment(),
            "dynamicType" to dynamicType,
            "userId" to userId
        )
    }

    private fun checkParam() {
        logD("checkParam, userId = $userId, dynamicType = $dynamicType")
        requireNotNull(userId, "userId")
        requireNotNull(dynamicType, "dynamicType")
    }

    /**
     * Both fields are forwarded still nullable, unlike the tag lists, which unwrap tagId with !!.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return TopicModel.getPersonalPageDetail(this, this, pageNo, pageSize, userId, dynamicType)
    }

    override fun initData() {
        super.initData()
        EventReporter.track("zmq_clickomepage")
    }

    override fun onTagClickEvent() {

    }

    override fun initView() {
        super.initView()
        checkParam()
    }

    /**
     * A null dynamicType, or any value other than 1, hides the more action.
     */
    override fun enableMoreAction(): Boolean {
        return dynamicType == 1
    }

    override fun enableAvatar(): Boolean {
        return false
    }
}
