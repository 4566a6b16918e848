/*
 * Presenter for a tag detail screen that switches between two topic-list fragments for one tag id.
 * switchFragment takes a title from a lazily built ListTraverseManager over two fixed titles. It
 * passes that title to the view as its type name. AppFragmentManager then maps the same title to a
 * fragment and shows it in the container.
 */
package com.cyvozo.teacher.am.teacherscircle

import androidx.fragment.app.FragmentManager
import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.util.AppFragmentManager
import com.cyvozo.lib.common.util.ListTraverseManager

class ZmCircleTagDetailPresenter(private val fm: FragmentManager, private val containerId: Int, private val tagId: Int) : BaseP<IZmCircleTagDetail>() {


    private val tabTitles = listOf("热门帖子", "最新帖子")
    private val listTraverseManager by lazy {
        ListTraverseManager(tabTitles)
    }

    private val appFragmentManager: AppFragmentManager by lazy {
        AppFragmentManager(fm, containerId) {
            // Titles are compared by value, and any title that matches neither entry falls back to
            // the hot-list fragment.
            when (it) {
                tabTitles[0] -> {
                    ZmCircleHotTagTopicListFragment.newInstance(tagId)
                }
                tabTitles[1] -> {
                    ZmCircleNewTagTopicListFragment.newInstance(tagId)
                }
                else -> {
                    ZmCircleHotTagTopicListFragment.newInstance(tagId)
                }
            }
        }
    }



    /**
     * Passing next as true takes listTraverseManager.next(), and false takes current(). In both
     * cases the view's label and the shown fragment come from the same string.
     */
    fun switchFragment(next: Boolean = true) {
        val s = if (next) {
            listTraverseManager.next()
        } else {
            listTraverseManager.current()
        }
        getView().updateTypeName(s)
        appFragmentManager.showFragment(s)
    }
}
