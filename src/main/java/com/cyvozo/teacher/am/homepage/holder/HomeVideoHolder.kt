/*
 * Binds a video section: a title plus a nested two-column grid of video items, each drawn by
 * HomeVideoItemHolder.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeVideo
import com.cyvozo.teacher.am.homepage.model.HomeVideoItem
import com.cyvozo.teacher.am.widget.ZmGridDecoration
import kotlinx.android.synthetic.main.item_home_video.*

class HomeVideoHolder(parent: ViewGroup) : BaseHolder<HomeVideo>(parent, R.layout.item_home_video) {
    // This field is assigned in onContextSet, so convert depends on onContextSet having run first.
    // If it hasn't, reading this lateinit field throws.
    private lateinit var videoAdapter: BaseAdapter
    override fun onContextSet() {
        super.onContextSet()
        videoAdapter = createBaseAdapter {
            addType<HomeVideoItem, HomeVideoItemHolder>()
        }
        rv_video.run {
            adapter = videoAdapter
            layoutManager = GridLayoutManager(context,2)
            // Adds 15dp of spacing both ways between grid cells, converted to pixels.
            addItemDecoration(ZmGridDecoration(15.dpToPx(),15.dpToPx()))
        }
    }

    override fun convert(data: HomeVideo) {
        title_video.title = data.title
        // Replaces the whole inner list on each bind, so a recycled holder shows only the new
        // section's videos.
        videoAdapter.setNewData(data.videoList)
    }

}
