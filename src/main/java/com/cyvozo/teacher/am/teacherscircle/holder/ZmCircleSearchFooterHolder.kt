/*
 * Binds a search-result footer that shows the label for its type. On click, it opens the circle
 * search for that type, passing the host's current keyword when mBaseV implements ICircleSearch
 * and null otherwise.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.search.ICircleSearch
import com.cyvozo.teacher.common.util.AppNavigator

class ZmCircleSearchFooterHolder(parent: ViewGroup) : BaseHolder<ZmCircleSearchFooter>(parent, R.layout.search_result_footer) {

    override fun convert(data: ZmCircleSearchFooter) {
        setText(R.id.tv_label, data.displayLabel())
        // Reassigned on every bind so the click uses this row's type. The keyword is read at click
        // time, not bind time.
        itemView.delayClick {
            val keyword = (mBaseV as? ICircleSearch)?.keyword()
            AppNavigator.openZmCircleSearch(mBaseV, data.type, keyword)
        }
    }
}
