/*
 * Renders one tag row in circle search results. It shows a fixed label icon, the tag name wrapped
 * in # marks and a participant count. A click opens that tag's detail page with the tag's id and
 * name.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.LabelModel
import com.cyvozo.teacher.common.util.AppNavigator

class ZmCircleSearchTagHolder(parent: ViewGroup) : BaseHolder<LabelModel.ShelfTagsBean>(parent, R.layout.search_result_label) {
    override fun convert(data: LabelModel.ShelfTagsBean) {
        setImageResource(R.id.img_avatar, R.mipmap.label_icon_list)
        setText(R.id.tv_name, "#${data.name.stringOrEmpty()}#")
        setText(R.id.tv_join_user_count, "${data.joinCount.intOrDefault()}人参与")
        // The click listener is set again on every convert and captures this call's data, so a
        // recycled row opens the tag it currently shows.
        itemView.delayClick {
            AppNavigator.openZmCircleTagDetail(mBaseV, data.id, data.name)
        }
    }
}
