/*
 * Adds callback wiring for the classic ViewPager. One helper forwards only the selected page
 * index, another installs a BaseFpAdapter and links an XTabLayout, and a third keeps a ViewPager
 * and a SegmentTabLayout in step through their selection callbacks.
 */
package com.cyvozo.lib.common.extension

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cyvozo.lib.common.adapter.BaseFpAdapter

/**
 * 设置ViewPager 页面切换回调实现
 * 此操作常用于ViewPager与其他View联动，若ViewPager2与TabLayout联动，直接看
 *  [com.cyvozo.lib.common.extension.setUpWithViewPager2]
 *
 */
fun ViewPager.onPageSelected(onPageSelected: (Int) -> Unit) {
    // addOnPageChangeListener adds a listener rather than replacing one, so each call stacks
    // another callback.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        // Scroll progress and scroll state are ignored; only page selection is reported.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
    })
}

/**
 * A null xTab leaves the pager unlinked, but the adapter is still installed and returned.
 */
fun ViewPager.bindXTab(tabs: Array<String>, fragments: List<androidx.fragment.app.Fragment>, fm: androidx.fragment.app.FragmentManager, xTab: XTabLayout?): BaseFpAdapter {
    val adapter = BaseFpAdapter(tabs, fragments, fm)
    this.adapter = adapter
    // The tab layout is linked only after the adapter is installed.
    xTab?.setupWithViewPager(this)
    return adapter
}

/**
 * 绑定ViewPager和SegmentTabLayout
 * @param tabs SegmentTabLayout标题
 * @param pagerAdapter ViewPager数据适配器
 * @param segmentTabLayout [com.flyco.tablayout.SegmentTabLayout]
 */

fun ViewPager.setUpWithSegmentTab(tabs: Array<String>, pagerAdapter: PagerAdapter, segmentTabLayout: SegmentTabLayout) {
    // The titles are set before the two-way link is made, so the tab indices line up with the
    // adapter's pages.
    segmentTabLayout.setTabData(tabs)
    adapter = pagerAdapter
    // A page selection moves the segment tab, and the tab selection set up on the next line moves
    // the page, which keeps both in step.
    onPageSelected { segmentTabLayout.currentTab = it }
    segmentTabLayout.onTabSelect { currentItem = it }
}

/**
 * 自定义扩展 SegmentTabLayout tab切换的回调
 */
fun SegmentTabLayout.onTabSelect(onTabSelect: (Int) -> Unit) {
    setOnTabSelectListener(object : OnTabSelectListener {
        override fun onTabReselect(position: Int) {

        }

        // Only a selection forwards the position; a reselection is ignored.
        override fun onTabSelect(position: Int) {
            onTabSelect.invoke(position)
        }
    })
}
