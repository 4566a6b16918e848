/*
 * Shows one topic reply followed by its sub replies. The rows are built from the reply passed in
 * rather than fetched, and a header holder and a reply holder are registered for them.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.am.teaching_hospital.model.SubReply
import io.reactivex.Observable

/**
 * 回复详情: the reply opened from a topic (extra "zmTopicReply") and the replies to it.
 */
class UnEntryReplyDetailActivity : SimpleLceActivity() {

    @FieldOption
    private var zmTopicReply: ZmTopicReply? = null

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "回复详情"
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<SubReplayHeaderHolder>()
        adapter.register<SubReplyHolder>()
    }

    /**
     * pageNo and pageSize are ignored; every call emits the same single list, and a missing reply
     * gives an empty one.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        val list = mutableListOf<HolderData>()
        zmTopicReply?.let { reply ->
            list.add(reply)
            // Entries of replyList that are not ZmTopicReply are skipped, and each kept one is
            // wrapped in SubReply.
            reply.replyList?.forEach { r -> (r as? ZmTopicReply)?.let { list.add(SubReply(it)) } }
        }
        return Observable.just(list)
    }
}
