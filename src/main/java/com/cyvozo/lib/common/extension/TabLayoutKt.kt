/*
 * Links a TabLayout to a ViewPager2 in one of two ways. The first installs a BaseAdapter whose
 * data items supply tab titles. The second builds a FragmentStateAdapter over a list of title
 * providers, with a factory that makes one fragment per item. Both set the pager adapter before
 * attaching a TabLayoutMediator with auto-refresh on, so the tabs are rebuilt when the adapter's
 * data changes.
 */
package com.cyvozo.lib.common.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvozo.lib.common.adapter.BaseAdapter

/**
 * Reads each tab's title by position from the same list that sizes the pager adapter, so tab and
 * page indices match.
 */
private fun <T : TabTitleProvider> defaultTabConfigurationStrategy(titles: List<T>) = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
    tab.text = titles[position].tabTitle()
}

/**
 * TabLayout与ViewPager2 联动
 *
 * @param vp2 ViewPager2
 * @param baseAdapter 数据项需实现 TabTitleProvider
 */
fun TabLayout.setUpWithViewPager2(vp2: ViewPager2, baseAdapter: BaseAdapter) {
    vp2.adapter = baseAdapter
    // Each data item is cast to TabTitleProvider when its tab is configured, and the cast throws
    // for an item that does not implement it.
    val b = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.text = (baseAdapter.data[position] as TabTitleProvider).tabTitle()
    }
    // The adapter must already be set here, because TabLayoutMediator.attach fails when the pager
    // has no adapter.
    TabLayoutMediator(this, vp2, true, b).attach()
}

/**
 * TabLayout与ViewPager2 联动
 * @param vp2:ViewPager2
 * @param tabList :List<TabTitleProvider> TabTitle 提供类
 * @param fragmentCreator:(TabTitleProvider)->Fragment 创建Fragment
 * @param strategy:TabLayoutMediator.TabConfigurationStrategy     tabTitle设置,可写可不写
 */
fun <T : TabTitleProvider> TabLayout.setUpWithViewPager2(ac: FragmentActivity, vp2: ViewPager2, tabList: List<T>, strategy: TabLayoutMediator.TabConfigurationStrategy = defaultTabConfigurationStrategy(tabList), fragmentCreator: (T) -> Fragment) {
    // Fragments are created only when the pager asks for a position, and the item count follows
    // tabList's current size.
    val vp2Adapter = object : FragmentStateAdapter(ac) {
        override fun getItemCount(): Int = tabList.size
        override fun createFragment(position: Int): Fragment = fragmentCreator(tabList[position])
    }
    vp2.adapter = vp2Adapter
    val tabLayoutMediator = TabLayoutMediator(this, vp2, true, strategy)
    tabLayoutMediator.attach()
}
