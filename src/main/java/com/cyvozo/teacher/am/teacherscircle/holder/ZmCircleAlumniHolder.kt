/*
 * Binds an alumni recommendation row. When the model has alumni, it shows a header and divider and
 * fills a horizontal list; otherwise it hides both. Tapping a card opens that user's circle home
 * page. Remove and follow taps go to the bound view only if it implements IZmCircleAlumniHolder;
 * otherwise they are dropped.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.BaseMvpActivity
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.adapter.SchoolFellowRecommendAdapter
import com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel
import com.cyvozo.teacher.common.util.AppNavigator

class ZmCircleAlumniHolder(paren: ViewGroup) :
        BaseHolder<AlumnusModel>(paren, R.layout.item_alumni) {

    override fun convert(data: AlumnusModel) {
        // A null list and an empty list are treated alike, and both take the hiding branch.
        if (!data.alumniList.isNullOrEmpty()) {
            getView<View>(R.id.ll_top).visibility = View.VISIBLE
            getView<View>(R.id.view_divider).visibility = View.VISIBLE
            val recyclerView = getView<RecyclerView>(R.id.recyclerView)
            // A new layout manager and adapter are built on every convert, so a recycled row
            // replaces its previous list.
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val recommendAdapter = SchoolFellowRecommendAdapter(R.layout.item_school_fellow_recommend, data.alumniList)
            recyclerView.adapter = recommendAdapter

            recommendAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_remove -> {
                        // The card is removed before the size check, so removing the last card
                        // leaves zero items and asks the view to refresh alumni.
                        adapter.remove(position)
                        if (recommendAdapter.data.size == 0) {
                            (mBaseV as? IZmCircleAlumniHolder)?.refreshAlumnus()
                        }
                    }

                    R.id.tv_follow -> {
                        // Reads from the adapter's current data, so the position matches what is
                        // on screen after earlier removals.
                        val alumni = recommendAdapter.data[position]
                        (mBaseV as? IZmCircleAlumniHolder)?.followAlumnus(alumni)
                    }
                }
            }

            recommendAdapter.setOnItemClickListener { _, _, position ->
                val activity = mContext as BaseMvpActivity<*, *>
                AppNavigator.openZmCircleHomePage(activity, recommendAdapter.data[position].userId.intOrDefault())
            }
        } else {
            getView<View>(R.id.ll_top).visibility = View.GONE
            getView<View>(R.id.view_divider).visibility = View.GONE
        }
    }
}
