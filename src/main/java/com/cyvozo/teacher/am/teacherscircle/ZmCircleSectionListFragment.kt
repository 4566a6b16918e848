/*
 * Shows a horizontal row of tabs, one per circle in a section, and swaps a child fragment below
 * them when a tab is picked. initView reads the section id and circle list from the arguments,
 * builds the tab data with the first tab selected, sets up the tab list, and then selects the
 * first tab without treating it as a user action. The child fragments are created on demand by
 * AppFragmentManager, keyed by tab name and resolved through tabList. Scroll-to-top requests are
 * passed to the shown child if it is IScrollable, and user tab clicks in section 2 send analytics
 * events.
 */
package com.cyvozo.teacher.am.teacherscircle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.AppFragmentManager
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.follow.CircleFragmentFactory
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleTabHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleTabHolderCallback
import com.cyvozo.teacher.am.teacherscircle.model.CircleBean
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleTabData
import com.cyvozo.teacher.common.util.onEvent2
import com.cyvozo.teacher.common.util.onEventBegin
import kotlinx.android.synthetic.main.fragment_zm_circle_section_list.*

class ZmCircleSectionListFragment : SimpleFragment(), IScrollable, ZmCircleTabHolderCallback {
    companion object {
        /**
         * The circles travel through the fragment arguments, so they must be serializable, because
         * initView reads them back with getSerializable.
         */
        fun newInstance(sectionId: Int, circles: List<CircleBean>): ZmCircleSectionListFragment = ZmCircleSectionListFragment()
            .putParams("sectionId" to sectionId, "circles" to circles)
    }

    private var sectionId: Int? = null
    private var circles: List<CircleBean>? = null
    private var tabList: List<ZmCircleTabData>? = null
    private var currentTab: ZmCircleTabData? = null
    private val baseAdapter = BaseAdapter(this)
    private val appFragmentManager: AppFragmentManager by lazy {
        // It is lazy so that childFragmentManager exists when it is first used. A tab name
        // resolves to the first tab with that name, and a name absent from tabList throws.
        AppFragmentManager(childFragmentManager, R.id.container) { tabName ->
            val tabData = tabList?.find { it.tabName == tabName } ?: throw IllegalArgumentException("unknow tabName")
            CircleFragmentFactory.createForType(tabData.sectionId, tabData.circleId)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_zm_circle_section_list

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Adds a 4dp gap between tabs, and color 0 leaves the gap transparent.
        return VerticalDividerItemDecoration.Builder(mContext).size(dpToPx(4))
            .color(0).build()
    }

    private fun initRvTab() {
        // register the tab holder under the hash of its data type name
        baseAdapter.holderManager.apply {
            // If no data type can be resolved, no holder is registered and the tab rows have no
            // view holder.
            SuperTypeResolver.resolveTypeArgument(ZmCircleTabHolder::class.java, HolderData::class.java)?.also {
                holderClasses[it.name.hashCode()] = ZmCircleTabHolder::class.java
            }
        }
        rv_tab.adapter = baseAdapter
        rv_tab.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        rv_tab.addItemDecoration(createItemDecoration())
        // This must run after tabList is built, otherwise the adapter gets null data.
        baseAdapter.setNewData(tabList)
    }

    // Only delegates to SimpleFragment.
    override fun isTop(): Boolean = super.isTop()

    override fun scrollToTop() {
        // It acts only when isFastClick() reports true, and does nothing if there are no tabs or
        // the shown child cannot scroll.
        if (isFastClick()) {
            if (tabList.isNullOrEmpty()) return
            when (val fragment = appFragmentManager.currentFragment) {
                is IScrollable -> fragment.scrollToTop()
            }
        }
    }

    override fun initView() {
        // getInt yields 0 for a missing key, so sectionId is null only when there are no arguments
        // at all.
        this.sectionId = arguments?.getInt("sectionId")
        this.circles = arguments?.getSerializable("circles") as? List<CircleBean>
        val s = sectionId
        val tl = circles
        if (s == null || tl.isNullOrEmpty()) return
        // For example, three circles give three tabs that all share sectionId s, with only index 0
        // selected. Each name goes through stringOrEmpty.
        tabList = tl.mapIndexed { index, it -> ZmCircleTabData(s, it.circleId, it.circleName.stringOrEmpty(), index == 0) }
        initRvTab()
        // Passing false here means the initial selection sends no analytics events.
        onClickTab(tabList!![0], false)
    }

    fun onSubPageEvent() {
        // Only section 2 reports. Circle ids 0 to 4 each send one onEvent2 and one onEventBegin,
        // and any other id sends nothing.
        if (currentTab?.sectionId != 2) return
        when (currentTab?.circleId) {
            0 -> {
                onEvent2("zmq_findlist_recommend", clsFragment = ZmCircleFragment::class.java.name)
                onEventBegin("sezmq_findlist_recommend", clsFragment = ZmCircleFragment::class.java.name)
            }
            1 -> {
                onEvent2("zmq_findlist_life", clsFragment = ZmCircleFragment::class.java.name)
                onEventBegin("sezmq_findlist_life", clsFragment = ZmCircleFragment::class.java.name)
            }
            2 -> {
                onEvent2("zmq_findlist_praise", clsFragment = ZmCircleFragment::class.java.name)
                onEventBegin("sezmq_findlist_praise", clsFragment = ZmCircleFragment::class.java.name)
            }
            3 -> {
                onEvent2("zmq_findlist_teaching", clsFragment = ZmCircleFragment::class.java.name)
                onEventBegin("sezmq_findlist_teaching", clsFragment = ZmCircleFragment::class.java.name)
            }
            4 -> {
                onEvent2("zmq_findlist_advice", clsFragment = ZmCircleFragment::class.java.name)
                onEventBegin("sezmq_findlist_advice", clsFragment = ZmCircleFragment::class.java.name)
            }
        }
    }

    override fun onClickTab(tab: ZmCircleTabData, fromUser: Boolean) {
        // Selection is matched by circleId, so two tabs sharing a circleId would both show as
        // selected.
        tabList?.forEach { it.isSelect = (it.circleId == tab.circleId) }
        baseAdapter.notifyDataSetChanged()
        appFragmentManager.showFragment(tab.tabName)
        // This must be set before onSubPageEvent, which reads currentTab to pick the event.
        currentTab = tab
        if (fromUser) onSubPageEvent()
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
