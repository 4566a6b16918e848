/*
 * Shows a paged topic list for the section and circle ids given at creation. For section 0, when
 * the user is not full-time, it also fetches an alumni entry and places it in the adapter's data
 * right after the first page's topics. The alumni fetch starts in onActivityCreated, and each page
 * load reports back through a callback that sets the slot from page 0's topic count. insertAlumnus
 * needs both the cached model and a nonzero slot, so the entry goes in once the later of the two
 * arrives. Follow toggles update the alumni object in place and redraw the list.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.Alumni
import com.cyvozo.teacher.am.teacherscircle.follow.AlumnusFollowHelper
import com.cyvozo.teacher.am.teacherscircle.holder.IZmCircleAlumniHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleAlumniHolder
import com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel
import com.cyvozo.teacher.am.teacherscircle.model.TopicModel
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleTopicModel
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ZmCircleCommonTopicListFragment : AbsZmCircleTopicListFragment(), IZmCircleAlumniHolder {

    @FieldOption
    private var sectionId: Int? = null
    @FieldOption
    private var circleId: Int? = null

    companion object {
        @JvmStatic
        fun newInstance(zmCircleId: Int, circleId: Int?): ZmCircleCommonTopicListFragment {
            // The argument keys match the names of the two FieldOption fields, and circleId may be
            // null.
            return ZmCircleCommonTopicListFragment().putParams(
                    "sectionId" to zmCircleId,
                    "circleId" to circleId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getAlumnus()
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)
        val holderManager = adapter.holderManager
        SuperTypeResolver
                .resolveTypeArgument(ZmCircleAlumniHolder::class.java, HolderData::class.java)
                ?.let {
                    // Registers the alumni holder under the hash of the class name of the
                    // HolderData type it resolves to; if resolution returns null, nothing is
                    // registered.
                    holderManager.holderClasses[it.name.hashCode()] = ZmCircleAlumniHolder::class.java
                }
    }

    override fun followAlumnus(alumni: Alumni) {
        // The callback writes the new follow state into the same Alumni object the list holds and
        // redraws every row, since no row position is known here.
        AlumnusFollowHelper.toggleFollow(mActivity as FragmentActivity, mActivity as IActionLoading, alumni.userId, alumni.followState) {
            alumni.followState = it
            getLceDelegate().getAdapter().notifyDataSetChanged()
        }
    }

    private var alumnusModel: AlumnusModel? = null

    private fun getAlumnus() {
        // A null sectionId also returns here, because null != 0.
        if (sectionId != 0) return
        if (UserRoleUtils.isFullTime()) return

        apiClient
                .alumnus
                .subscribe({
                    val alumnusModel = it.data ?: return@subscribe

                    this.alumnusModel = alumnusModel

                    insertAlumnus(true)
                }, ErrorConsumer)
                .apply {
                    // Disposes the request when the activity is destroyed.
                    removeOnDestroy(mActivity as LifecycleOwner)
                }
    }

    private fun insertAlumnus(replace: Boolean = false) {
        val alumnusModel = this.alumnusModel ?: return
        if (alumnusModel.alumniList.isNullOrEmpty()) return

        val alumnusIndex = alumnusIndex
        // Zero means page 0 hasn't been counted yet or had no topics, so the entry is never placed
        // at the top.
        if (alumnusIndex == 0) return

        val data = getLceDelegate().getAdapter().data

        when {
            // With 10 topics on page 0 and exactly 10 items in data, the entry is appended at
            // index 10. A call with replace swaps an alumni entry already in that slot, and any
            // other layout is left untouched.
            data.size == alumnusIndex -> {
                data.add(alumnusModel)

                getLceDelegate().getAdapter().notifyItemInserted(alumnusIndex)
            }
            data.size > alumnusIndex && data[alumnusIndex] is AlumnusModel -> {
                if (replace) {
                    data[alumnusIndex] = alumnusModel

                    getLceDelegate().getAdapter().notifyItemChanged(alumnusIndex)
                }
            }
        }
    }

    private var alumnusIndex: Int = 0

    private fun calculateAlumnusIndex(pageNo: Int, model: ZmCircleTopicModel?) {
        if (sectionId != 0) return
        if (pageNo == 0) {
            alumnusIndex = model?.topicList?.size.intOrDefault()
        }
    }

    override fun refreshAlumnus() {
        getAlumnus()
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        checkBbsRoleType()
        return TopicModel.getZmCircleCommonTopicList(this, this,
                pageNo, pageSize, sectionId, circleId) {
            calculateAlumnusIndex(pageNo, it)
            insertAlumnus()
        }
    }

    /**
     * Pages count from 0, which calculateAlumnusIndex relies on to spot the first page.
     */
    override fun pageStart() = 0

    override fun pageName(): String? = null

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }

    }
}
