/*
 * Shows a paged list of teacher share sessions and opens a detail page for the one tapped.
 * loadHolderData turns one page of the API result into adapter items. onAdapterCreate registers
 * TeacherShareListHolder for those items and sets up the tap handling. A tap builds a detail URL
 * from the item's id and launches NewsDetailsActivity with it.
 */
package com.cyvozo.teacher.am.teaching_hospital

import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.model.PageParam
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
import com.cyvozo.teacher.am.webview.NewsDetailsActivity
import io.reactivex.Observable

/**
 * 教师分享会
 */
class TeacherShareListActivity : SimpleLceActivity() {

    /**
     * Paging is on, while goneLoadMoreView below hides the load-more footer view.
     */
    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("教师分享会")
    }

    /**
     * Starts the LCE delegate's data loading, then sets the page name for this screen.
     */
    override fun initData() {
        getLceDelegate().initData()
        setPageName("教师分享会页")
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getTeacherShareInfoList(PageParam(pageNo, pageSize)).map { res ->
            ArrayList<HolderData>().apply {
                // A null response body or null inner list gives an empty page rather than an
                // error.
                res.data?.data?.forEach {
                    add(it)
                }
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // Registers the holder under the data type it binds
        val dataClass = SuperTypeResolver.resolveTypeArgument(TeacherShareListHolder::class.java, HolderData::class.java)
        // The holder is keyed by the hash of the resolved data class's name. If no type argument
        // resolves, no holder is registered.
        if (dataClass != null) {
            holderManager.holderClasses[dataClass.name.hashCode()] = TeacherShareListHolder::class.java
        }
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val data = baseQuickAdapter.data[i]?.let { it as TeacherShareData }
            data?.id?.let { id ->
                val url = WebPageUrlService.getDailyOrNewsDetailUrl(id.toInt(), 4)
                // The detail page receives the URL and the item's title as extras and allows
                // navigating back.
                launchActivity(
                    NewsDetailsActivity::class.java,
                    TransitionType.CAN_BACK.apply { extras = bundleOf("url" to url, "title" to data.title) }
                )
            }
        }
    }
}
