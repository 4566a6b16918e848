/*
 * Shows a single, unpaged list of topic tags under a simple titled toolbar. loadHolderData ignores
 * the page arguments and returns UnEntryTopicModel.getTagList, and the load-more footer is hidden,
 * so the whole list comes from one call. onAdapterCreate registers ZmHotTopicHolder for the rows.
 * No click listener is set on the adapter here.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getColorById
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.UnEntryTopicModel

import io.reactivex.Observable

class UnEntryTopicTagListActivity : SimpleLceActivity() {

    /**
     * Hides the load-more footer because the tag list is not paged.
     */
    override fun goneLoadMoreView(): Boolean = true

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> = UnEntryTopicModel.getTagList()

    override fun configToolbar(): ToolbarConfig {
        // toolbarFlag = 1 is passed through to IToolbar unchanged.
        return IToolbar.simpleToolbarConfig("话题列表", toolbarFlag = 1)
    }

    override fun initView() {
        getLceDelegate().initView()
        // The divider size is a raw 1 with no dpToPx, unlike the 16dp left margin; the right
        // margin is 0.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(HorizontalDividerItemDecoration.Builder(this).size(1).color(getColorById(R.color.view_divider_line_color)).margin(16.dpToPx(), 0).build())
        // Sets the root background to the application background color.
        findViewById<View>(R.id.root).setBackgroundResource(R.color.application_background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("未入职话题列表页")
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.holderManager.let { layoutRegistry ->
            SuperTypeResolver.resolveTypeArgument(ZmHotTopicHolder::class.java, HolderData::class.java)?.let {
                // Keyed by the hash of the resolved HolderData type name. If resolution returns
                // null, no holder is registered.
                layoutRegistry.holderClasses.put(it.name.hashCode(), ZmHotTopicHolder::class.java)
            }
        }
    }


}
