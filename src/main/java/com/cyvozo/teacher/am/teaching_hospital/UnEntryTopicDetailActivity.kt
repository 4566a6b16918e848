/*
 * Shows a paged, refreshable detail list for one topic, loaded by topicId through
 * UnEntryTopicModel, with a fixed footer built by JoinZmViewManager. onAdapterCreate registers
 * three holder classes and appends an empty-reply footer view. Each page load hands its reply list
 * to maybeDisplayNoReply, which changes that view only on the first page. onItemHeight sizes the
 * view to fill the space left below the toolbar and the measured item height. emptyView and
 * toolbar stay null until their callbacks set them, so every read of them is null-safe.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getScreenHeight
import com.cyvozo.lib.common.extension.getStatusBarHeight
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.am.teaching_hospital.model.UnEntryTopicModel
import io.reactivex.Observable
import kotlin.math.max

class UnEntryTopicDetailActivity : SimpleLceActivity(), ItemHeightListener {
    @FieldOption
    private var topicId: Int? = null
    private var joinZmViewManager = JoinZmViewManager()
    private var toolbar: View? = null
    private var emptyView: View? = null

    /**
     * maybeDisplayNoReply compares the loaded page number against this value, so page 0 is the
     * only page that can change the empty view.
     */
    override fun pageStart(): Int = 0

    override fun enableLoadMore(): Boolean = true

    override fun onCreateFixedFooter(): View? = joinZmViewManager.create(this, this)

    override fun enableRefresh(): Boolean = true

    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // The callback gets the loaded result, and pageNo is passed with it so that later pages
        // leave the empty view alone.
        return UnEntryTopicModel.getTopicDetails(this, pageNo, pageSize, topicId) {
            maybeDisplayNoReply(pageNo, it?.replyList)
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            toolbar = it
            it.title.text = "话题详情"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("未入职话题详情页")
        joinZmViewManager.adjustLayout()
        findViewById<View>(R.id.frameLayoutContent).setBackgroundResource(R.color.application_background)
    }

    override fun onItemHeight(itemHeight: Int) {
        emptyView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                val toolbarHeight = toolbar?.height ?: 0
                // A missing toolbar counts as 0. For example, 1920 - 60 - 150 - 1500 gives 210,
                // and max then raises any result below dpToPx(160) to that floor.
                val desire = getScreenHeight() - getStatusBarHeight() - toolbarHeight - itemHeight
                val realHeight = max(desire, dpToPx(160))
                // The height is changed only while the view is VISIBLE, so a hidden footer keeps
                // its size.
                view.layoutParams.height = realHeight
                view.requestLayout()
            }
        }
    }

    private fun maybeDisplayNoReply(pageNo: Int, list: List<ZmTopicReply>?) {
        // The argument is true only for the first page when the reply list is null or empty.
        emptyView?.setGone(pageNo == pageStart() && (list == null || list.isEmpty()))
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val setClz = SuperTypeResolver.resolveTypeArgument(ZmTopicSetHolder::class.java, HolderData::class.java)
        // The holder is registered only when the resolver returns a class; the hash code of that
        // class's name is the key. A null result skips registration.
        setClz?.let { adapter.holderManager.holderClasses.put(it.name.hashCode(), ZmTopicSetHolder::class.java) }
        val replyClz = SuperTypeResolver.resolveTypeArgument(ZmTopicReplyHolder::class.java, HolderData::class.java)
        replyClz?.let { adapter.holderManager.holderClasses.put(it.name.hashCode(), ZmTopicReplyHolder::class.java) }
        val headerClz = SuperTypeResolver.resolveTypeArgument(ZmTopicReplyHeaderHolder::class.java, HolderData::class.java)
        headerClz?.let { adapter.holderManager.holderClasses.put(it.name.hashCode(), ZmTopicReplyHeaderHolder::class.java) }
        // The view is inflated with no parent and then attached to the adapter as a footer.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_reply, null)
        emptyView?.findViewById<TextView>(R.id.textViewEmpty)?.text = "还没有评论呢"
        emptyView?.setGone(false)
        adapter.addFooterView(emptyView)
    }
}
