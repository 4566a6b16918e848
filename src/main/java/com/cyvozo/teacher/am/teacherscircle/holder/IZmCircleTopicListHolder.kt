package com.cyvozo.teacher.am.teacherscircle.holder

import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.personal.model.TopicListInfo

/**
 * Actions of a topic row in the circle lists, and what the row shows.
 */
interface IZmCircleTopicListHolder {
    fun tryNavTopicDetail(topicId: Int, position: Int, isOneSelf: Int)
    fun likeOrNot(item: TopicListInfo, adapterPosition: Int, adapter: RecyclerView.Adapter<*>)
    fun popTopicActionMenu(topicListInfo: TopicListInfo)
    fun enableTag(): Boolean = true
    fun enableMoreAction(): Boolean = true
    fun enableAvatar(): Boolean = true
    fun onTagClickEvent() {}
}
