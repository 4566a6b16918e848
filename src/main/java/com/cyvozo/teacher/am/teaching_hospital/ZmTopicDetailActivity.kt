/*
 * Shows one topic and its paged replies in a paging load/content/error activity. Each page request
 * sends the encoded topic id, page number and size. The response becomes list items: the topic as
 * a formatted item, a reply header on the first page, then the replies. An empty-reply footer is
 * shown only when the first page has no replies, and onItemHeight stretches that footer to fill
 * the screen. The join view returned by JoinZmViewManager floats in a fixed position over the
 * list.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.base.lce.applyLceDelegate
import com.cyvozo.lib.common.extension.dp2px
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.lib.common.extension.screenHeight
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.statusBarHeight
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.TopicDetailsBody
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.am.model.ZmTopicReplyHeader
import com.cyvozo.teacher.am.teacherscircle.model.contentLineWidthUnEntry
import com.cyvozo.teacher.am.teacherscircle.model.contentMaxLine
import com.cyvozo.teacher.am.teacherscircle.model.contentTextSize
import com.cyvozo.teacher.am.teacherscircle.model.processSpannable
import com.cyvozo.teacher.am.user.util.encodeId
import kotlin.math.max

class ZmTopicDetailActivity : SimpleLceActivity(), ItemHeightListener {

    @FieldOption
    private var topicId: Int? = null
    private var joinZmViewManager = JoinZmViewManager()
    private var viewNoReply: View? = null
    private var toolbar: View? = null

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            toolbar = it
            it.title.setText("话题详情")
        }
    }

    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    override fun onCreateFixedFloating(): View? {
        return joinZmViewManager.create(this, this)
    }

    /**
     * Each holder is registered under the hash code of its HolderData type argument's class name,
     * so the adapter can map an item's type to its holder; if the type argument cannot be
     * resolved, that holder is not registered.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        SuperTypeResolver.resolveTypeArgument(ZmTopicSetHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.holderClasses[it.name.hashCode()] = ZmTopicSetHolder::class.java
        }
        SuperTypeResolver.resolveTypeArgument(ZmTopicReplyHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.holderClasses[it.name.hashCode()] = ZmTopicReplyHolder::class.java
        }
        SuperTypeResolver.resolveTypeArgument(ZmTopicReplyHeaderHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.holderClasses[it.name.hashCode()] = ZmTopicReplyHeaderHolder::class.java
        }

        // The footer starts hidden and is kept in a field, so maybeDisplayNoReply and onItemHeight
        // can later show it and resize it.
        viewNoReply = LayoutInflater.from(this).inflate(R.layout.empty_reply, null)
        viewNoReply?.findViewById<TextView>(R.id.textViewEmpty)?.text = "还没有评论呢"
        viewNoReply?.setVisible(false)
        adapter.addFooterView(viewNoReply)
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getZmTopicDetails(TopicDetailsBody(encodeId(topicId.toString()), pageNo, pageSize))
                .map { res ->
                    applyLceDelegate {
                        // A missing isLastPage counts as 1, so paging stops when the response
                        // leaves it out.
                        setLastPage((res.data?.isLastPage).orDefault(1) == 1)
                        // Without nextStartIndex, the next page falls back to pageStart(), which
                        // is 0.
                        setNextPage(res.data?.nextStartIndex ?: pageStart())
                    }
                    val list = mutableListOf<HolderData>()
                    res.data?.let {
                        it.topic?.let {
                            list.add(processSpannable(it, false, contentTextSize, contentLineWidthUnEntry, contentMaxLine))
                        }
                        it.replyList?.let {
                            // The header is added only to the first page and only when it has
                            // replies, so later pages add their replies without repeating it.
                            if (pageNo == pageStart() && it.isNotEmpty()) {
                                list.add(ZmTopicReplyHeader())
                            }
                            list.addAll(it)
                        }
                        // This runs inside map for every page, so each loaded page resets the
                        // footer's visibility.
                        maybeDisplayNoReply(pageNo, it.replyList)
                    }
                    list
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("未入职话题详情页")
        joinZmViewManager.adjustLayout()

        findViewById<View>(R.id.__core_root).setBackgroundResource(R.color.application_background)
    }

    /**
     * Does nothing while the footer is hidden. Example: screen 1920, status bar 60, toolbar 150
     * and height 1000 give 710 px; with height 1800 the result is negative, so dp2px(160) is used
     * instead.
     */
    override fun onItemHeight(height: Int) {
        viewNoReply?.let {
            if (it.visibility != View.VISIBLE) {
                return
            }
            // Before configToolbar has stored the toolbar, its height counts as 0.
            val toolbarHeight = toolbar?.height ?: 0
            // let the empty-reply footer fill the rest of the screen below the topic, at least 160dp
            val otherHeight = screenHeight() - statusBarHeight() - toolbarHeight - height
            val desireHeight = max(otherHeight, dp2px(160))
            val params = it.layoutParams
            params.height = desireHeight
            it.requestLayout()
        }
    }

    /**
     * The footer is visible only for page 0 with a null or empty reply list; loading any later
     * page hides it.
     */
    private fun maybeDisplayNoReply(pageNo: Int, replyList: List<ZmTopicReply>?) {
        viewNoReply?.let {
            it.setVisible(pageNo == pageStart() && replyList.isNullOrEmpty())
        }
    }

    /**
     * Paging is enabled, with the first page at index 0 (pageStart), which the header and footer
     * checks compare against.
     */
    override fun enableLoadMore(): Boolean = true

    override fun pageStart(): Int = 0

    override fun goneLoadMoreView(): Boolean = true

}
