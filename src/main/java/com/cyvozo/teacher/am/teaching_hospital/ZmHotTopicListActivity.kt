/*
 * Hot-topic list screen built on SimpleLceActivity, which drives loading and calls the hooks
 * overridden here for the toolbar, divider styling, holder registration and data source.
 * loadHolderData fetches the topic list, and TopicListMapper turns each bean into a holder item
 * through toZmHotTopic. onAdapterCreate registers ZmHotTopicHolder under the hash of its data
 * type's class name, so the adapter can match those items to it.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import io.reactivex.Observable
import io.reactivex.functions.Function

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.color
import com.cyvozo.lib.common.extension.dp
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.ZmTopicListBean
import com.cyvozo.teacher.am.teaching_hospital.model.toZmHotTopic

class ZmHotTopicListActivity: SimpleLceActivity() {

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("话题列表", toolbarFlag = 1)
    }

    override fun initView() {
        // The delegate's setup runs first; the lookups below expect R.id.recyclerView and
        // R.id.__core_root to be in the layout.
        getLceDelegate().initView()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // One-pixel divider, inset 16dp on the left and 0 on the right.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@ZmHotTopicListActivity)
                    .size(1)
                    .color(R.color.view_divider_line_color.color())
                    .margin(16.dp, 0).build()
            )
        }
        findViewById<View>(R.id.__core_root).apply {
            this.setBackgroundResource(R.color.application_background)
        }
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // If resolveTypeArgument returns null, no holder is registered and topic items have no
        // matching holder.
        SuperTypeResolver.resolveTypeArgument(ZmHotTopicHolder::class.java,HolderData::class.java)?.also { holderClazz ->
            adapter.holderManager.holderClasses[holderClazz.name.hashCode()] = ZmHotTopicHolder::class.java
        }
    }

    /**
     * pageNo and pageSize are ignored, so every load sends the same getZmTopicList request.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getZmTopicList().map(TopicListMapper)
    }

    /**
     * A stateless singleton, so one instance serves every request.
     */
    private object TopicListMapper : Function<BaseResponse<List<ZmTopicListBean>>, List<HolderData>> {
        override fun apply(res: BaseResponse<List<ZmTopicListBean>>): List<HolderData> {
            val list = mutableListOf<HolderData>()
            // A null data field yields an empty list rather than an error.
            res.data?.forEach {
                list.add(it.toZmHotTopic())
            }
            return list
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("未入职话题列表页")
    }
}
