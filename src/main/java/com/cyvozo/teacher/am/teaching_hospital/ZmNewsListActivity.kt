/*
 * Shows a paged, load-more list of education news. SimpleLceActivity asks loadHolderData for each
 * page by number and size. That request goes to eduInfosPage, and each returned entry is mapped
 * with toZmNews into holder data. The adapter then renders that data with the single-picture or
 * multi-picture holders registered in onAdapterCreate. The toolbar title and page name are set
 * here too.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.PageParam
import com.cyvozo.teacher.am.teaching_hospital.model.toZmNews
import io.reactivex.Observable

/**
 *   资讯列表页
 */
class ZmNewsListActivity : SimpleLceActivity() {

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<ZmNewsSinglePicHolder>()
        adapter.register<ZmNewsMultiPicHolder>()
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient
                .eduInfosPage(PageParam(pageNo, pageSize))
                .map { res ->
                    val data = mutableListOf<HolderData>()

                    // If the response or its inner data is null, the page becomes an empty list
                    // rather than an error, so the stream still emits.
                    res.data?.data?.forEach {
                        data.add(it.toZmNews())
                    }

                    data
                }
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig( "教育资讯")
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("资讯列表")
        setGestureEnabled(true)
    }
}
