/*
 * Shows a paged list of lessons fetched from apiClient.getGrabbedLessons in a SimpleLceActivity.
 * The base class calls loadHolderData with a page number and size. GrabbedLessonMapper turns each
 * response into holder data, marking every item as grabbed. onAdapterCreate registers
 * LibertyTestLessonHolder for those items and opens the detail screen when a row is tapped.
 */
package com.cyvozo.teacher.am.course_arranging

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_arranging.adapter.LibertyTestLessonHolder
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.PageParam
import com.cyvozo.teacher.common.util.AppNavigator
import io.reactivex.Observable
import io.reactivex.functions.Function

class LibertyTestLessonPickedListActivity : SimpleLceActivity() {
    override fun pageName(): String = "抢课记录"

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // register the holder class keyed by the name hash of its resolved data type
        SuperTypeResolver.resolveTypeArgument(LibertyTestLessonHolder::class.java, HolderData::class.java)
                ?.let { holderType ->
                    holderManager.holderClasses.put(holderType.name.hashCode(), LibertyTestLessonHolder::class.java)
                }
        // The item at the tapped position is cast to LibertyTestLessonModel, so any other item
        // type there would throw ClassCastException.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item: LibertyTestLessonModel = adapter.getItem(position) as LibertyTestLessonModel
            AppNavigator.openLibertyTestLessonDetail(this, item)//跳转到自由试听课详情
        })

    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // pageNo and pageSize go into PageParam unchanged, so the server decides the page
        // numbering and the page size.
        return apiClient.getGrabbedLessons(PageParam(pageNo, pageSize))
                .map(LibertyTestLessonPickedListActivity.GrabbedLessonMapper)
    }

    /**
     * If data or its list is null, the mapper returns an empty list instead of failing. Otherwise
     * every item is flagged isGrabbed = true before it is copied over, so a page of 3 items
     * becomes 3 holder entries, all flagged.
     */
    private object GrabbedLessonMapper : Function<BaseResponse<TestLessonSquareListModel>, MutableList<HolderData>> {
        /**
         * Applies this function to the given argument.
         *
         * @param res the function argument
         * @return the function result
         */
        override fun apply(res: BaseResponse<TestLessonSquareListModel>): MutableList<HolderData> {
            val list = mutableListOf<HolderData>()
            res.data?.list?.run {
                onEach {
                    it.isGrabbed = true
                }
                list.addAll(this)
            }
            return list
        }
    }

    /**
     * Paging stays enabled while goneLoadMoreView also returns true; SimpleLceActivity decides how
     * the two flags combine.
     */
    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("抢课记录", 0, true, 0)
    }

    override fun initView() {
        super.initView()
        // Runs after super.initView() so the refresh layout set up by the base view is painted
        // white.
        getLceDelegate().getRefreshLayout().setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

}
