/*
 * Shows circle topics as a paged list. It loads 20 items per page with load-more through
 * PagingLceDelegate, and subclasses supply each page through loadHolderData. When the adapter is
 * created it registers four holder classes and builds a ZmCircleTopicListHolderDelegate. Detail
 * navigation, likes and the action menu are all forwarded to that delegate. The event bus is
 * enabled, so a SendCakeSuccessEvent marks the matching rows and redraws them.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.event.BusEvent
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.am.teacherscircle.follow.ZmCircleUtils
import com.cyvozo.teacher.am.teacherscircle.holder.IZmCircleTopicListHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleAnnouncementHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleChildVideoHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleEmptyHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleTopicListHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleTopicListHolderDelegate
import com.cyvozo.teacher.am.teacherscircle.model.SendCakeSuccessEvent
import com.cyvozo.teacher.am.teacherscircle.model.toHolderData
import com.cyvozo.teacher.common.util.EventStatisticUtils

abstract class AbsZmCircleTopicListFragment : SimpleLceFragment(), IScrollable, IZmCircleTopicListHolder {

    override fun pageSize() = 20

    override fun useEventBus() = true

    override fun enableLoadMore() = true

    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    /**
     * tryFindZmCircle is passed as a lambda, so the ancestor lookup runs only if ZmCircleUtils
     * calls it, and its result may be null.
     */
    fun checkBbsRoleType() {
        ZmCircleUtils.checkBbsRoleType(this) { tryFindZmCircle() }
    }

    /**
     * Starts at the direct parent, so this fragment itself is never checked, and climbs the
     * parentFragment chain. For example, in IZmCircle host > pager fragment > this, it returns the
     * host; it returns null when no ancestor implements IZmCircle.
     */
    private fun tryFindZmCircle(): IZmCircle? {
        var p: Fragment? = this.parentFragment
        while (p != null) {
            if (p is IZmCircle)
                return p
            p = p.parentFragment
        }
        return null
    }

    /**
     * Assigned only in onAdapterCreate; any holder callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var holderDelegate: ZmCircleTopicListHolderDelegate

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // The host activity must implement IActionLoading, otherwise this cast throws
        // ClassCastException.
        holderDelegate = ZmCircleTopicListHolderDelegate(this, mActivity as IActionLoading, adapter)

        // holders are registered under the name of the data type they bind
        adapter.holderManager.run {
            // The key is the hashCode of the resolved data type's name. If the type argument
            // cannot be resolved, that holder is skipped. Two holders bound to the same data type
            // share a key, and the later put replaces the earlier one.
            SuperTypeResolver.resolveTypeArgument(ZmCircleTopicListHolder::class.java, HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = ZmCircleTopicListHolder::class.java
            }
        }
        adapter.holderManager.run {
            SuperTypeResolver.resolveTypeArgument(ZmCircleAnnouncementHolder::class.java, HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = ZmCircleAnnouncementHolder::class.java
            }
        }

        adapter.holderManager.run {
            SuperTypeResolver.resolveTypeArgument(ZmCircleChildVideoHolder::class.java, HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = ZmCircleChildVideoHolder::class.java
            }
        }

        adapter.holderManager.run {
            SuperTypeResolver.resolveTypeArgument(ZmCircleEmptyHolder::class.java, HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = ZmCircleEmptyHolder::class.java
            }
        }
    }

    override fun createEmptyView(context: Context): View? = CenterEmptyView.createInScroll(context, "暂无内容")

    override fun tryNavTopicDetail(topicId: Int, position: Int, isOneSelf: Int) = holderDelegate.tryNavTopicDetail(topicId, position, isOneSelf)

    /**
     * The adapter argument is not forwarded; the delegate receives the adapter held by the LCE
     * delegate instead.
     */
    override fun likeOrNot(item: TopicListInfo, adapterPosition: Int, adapter: RecyclerView.Adapter<*>) = holderDelegate.likeOrNot(item, adapterPosition, getLceDelegate().getAdapter())

    override fun popTopicActionMenu(topicListInfo: TopicListInfo) = holderDelegate.popTopicActionMenu(topicListInfo)

    /**
     * The base class handles the event first; among the remaining cases, only SendCakeSuccessEvent
     * is acted on here.
     */
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)

        when (event) {
            is SendCakeSuccessEvent -> this.onSendCakeSuccessEvent(event.authorId)
        }
    }

    /**
     * Returns early when isFastClick() is false. Otherwise it scans every row. Rows that are not
     * TopicListInfo are skipped, and each topic by the given author gets sentCake = 1 plus a
     * notifyItemChanged at its own index.
     */
    private fun onSendCakeSuccessEvent(authorId: Int) {
        if (!isFastClick())
            return

        for ((idx, any) in getLceDelegate().getAdapter().data.withIndex()) {
            (any as? TopicListInfo)?.let {
                if (it.authorId == authorId) {
                    it.sentCake = 1
                    this.getLceDelegate().getAdapter().notifyItemChanged(idx)
                }
            }
        }
    }

    /**
     * Passes enableTag() and a tag-click callback into the list extension; a null list is handed
     * to the extension unchanged.
     */
    fun toHolderData(topicList: List<TopicListInfo>?)
            = topicList.toHolderData(this, enableTag())
    {
        this@AbsZmCircleTopicListFragment.onTagClickEvent()
    }

    /**
     * Reports the tag click to EventStatisticUtils using the application context.
     */
    override fun onTagClickEvent() {
        EventStatisticUtils.onEvent(App.getInstance(), "2_dianhtbq")
    }

    /**
     * Uses the same isFastClick() guard as the cake event before smooth-scrolling back to position
     * 0.
     */
    override fun scrollToTop() {
        if (!isFastClick())
            return
        (getLceDelegate().getRecyclerView()).smoothScrollToPosition(0)
    }

}
