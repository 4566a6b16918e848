/*
 * Shows a paged list of the teacher's grabbed test lessons on top of SimpleLceActivity, with
 * load-more turned on. For each page, loadHolderData passes pageNo and pageSize to
 * getGrabbedLessons and maps the response through TestLessonListMapper into holder data.
 * onAdapterCreate ties the list's model type to TestLessonHolder and opens the lesson when a row
 * is tapped.
 */
package com.cyvozo.teacher.am.course_arranging

import android.graphics.Color

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel
import com.cyvozo.teacher.am.homepage.model.TestLessonSquareModel
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.PageParam
import com.cyvozo.teacher.am.util.CourseNavigator

import io.reactivex.Observable
import io.reactivex.functions.Function

class PickedTestLessonListActivity : SimpleLceActivity(){

    /**
     * Turns a response into rows; a null data or null list gives an empty list, so an empty page
     * renders instead of failing.
     */
    object TestLessonListMapper : Function<BaseResponse<TestLessonSquareListModel>, List<HolderData>> {
        override fun apply(res: BaseResponse<TestLessonSquareListModel>): List<HolderData> {
            val list = ArrayList<HolderData>()
            res.data?.list?.let {
                list.addAll(it)
            }
            return list
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getGrabbedLessons(PageParam(pageNo, pageSize)).map(TestLessonListMapper)
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("抢课记录")
    }
    override fun onAdapterCreate(adapter: BaseAdapter) {
        // register TestLessonHolder under the data type it binds
        val holderFactory = adapter.holderManager
        // Finds the data type TestLessonHolder binds for HolderData, which is
        // TestLessonSquareModel by its BaseHolder declaration.
        val dataClass = SuperTypeResolver.resolveTypeArgument(TestLessonHolder::class.java, HolderData::class.java)
        // If the type can't be resolved, no holder is registered for it.
        if (dataClass != null) {
            // The key is the hash of the data class's fully qualified name.
            holderFactory.holderClasses.put(dataClass.name.hashCode(), TestLessonHolder::class.java)
        }
        // Each item must be a TestLessonSquareModel, or the cast throws when it is tapped.
        adapter.setOnItemClickListener { _, _, position ->
            val lesson = adapter.getItem(position) as TestLessonSquareModel
            CourseNavigator.navigateToTestLesson(this@PickedTestLessonListActivity, lesson)
        }
    }

    override fun pageName(): String {
        return "抢课记录"
    }

    override fun initView() {
        super.initView()
        // Sets a light grey background on the refresh layout behind the rows.
        getLceDelegate().getRefreshLayout().setBackgroundColor(Color.parseColor("#F4F5F7"))
    }

    //enable loadMore
    override fun enableLoadMore():Boolean = true
}
