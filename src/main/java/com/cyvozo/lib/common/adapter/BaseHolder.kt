/*
 * Base view holder that binds typed HolderData to an item view. Setting mData runs convert, and
 * setting a non-null mBaseV runs onContextSet. The attach and detach callbacks register and
 * unregister the holder on the event bus. BasePagerAdapter calls bindOnCreate and then
 * bindBeforeConvert, so the BaseV and adapter are in place before convert runs.
 */
package com.cyvozo.lib.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.event.IEventSubscriber
import com.cyvozo.lib.common.extension.getContextFromBaseV
import kotlinx.android.extensions.LayoutContainer

abstract class BaseHolder<T : HolderData>(containerView: View?) : BaseViewHolder(containerView), IDivide, LayoutContainer,
        IEventSubscriber {

    // The item view, never null once the holder exists.
    override val containerView: View
        get() = itemView

    /**
     * Each non-null assignment re-runs convert; assigning null clears the data but leaves the view
     * as it was.
     */
    var mData: T? = null
        set(value) {
            field = value
            value?.let { convert(it) }
        }

    var mBaseV : BaseV? = null
        set(value) {
            field = value
            if(value !=null) onContextSet()
        }

    /**
     * Item count of the owning adapter, stored by bindBeforeConvert together with the data.
     */
    var mAdapterCount: Int = 0

    // Set to the application context on creation; reads resolve the context from mBaseV.
    var mContext: Context
        get() = mBaseV.getContextFromBaseV()
        private set

    val context: Context
        get() = mContext

    constructor(parent: ViewGroup?, layoutId: Int)
            : this(createItemView(parent, layoutId))

    init {
        mContext = App.instance
        // Tagging the view with its holder lets code that has only the view find the holder under
        // this id.
        itemView.setTag(R.id.__common_holder, this)
    }

    var mBaseAdapter : BaseAdapter? = null

    companion object {
        private fun createItemView(parent: ViewGroup? = null, layoutId: Int = R.layout.__common_empty_layout): View {
            val context = parent?.context ?: App.instance
            return LayoutInflater.from(context).inflate(layoutId, parent, false)
        }

        /**
         * Holder over the empty layout whose convert does nothing; createVH returns it when
         * reflection fails.
         */
        fun getEmptyHolder(): BaseHolder<HolderData> = object : BaseHolder<HolderData>(createItemView(null)) {

            override fun convert(data: HolderData) {

            }

        }
    }


    abstract fun convert(data: T)

    open fun onContextSet() {

    }

    open fun onViewAttachedToWindow() {
        registerEventBus()
    }

    open fun onViewDetachedFromWindow() {
        unRegisterEventBus()
    }

    // EventBus finds subscriber methods on classes only, not on the interface that declares this one.
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN) override fun onMessageEvent(event: com.cyvozo.lib.common.event.BusEvent) = super.onMessageEvent(event)

    /**
     * Divider color, margins and size all default to zero; subclasses override them to change the
     * values.
     */
    override fun divideColor(): Int {
        return 0
    }

    override fun divideLeftMargin(): Int {
        return 0
    }

    override fun divideRightMargin(): Int {
        return 0
    }

    override fun divideSize(): Int {
        return 0
    }

    /**
     * Re-runs convert on the current data, for example after that data was changed in place; does
     * nothing if no data is set.
     */
    fun refresh() {
        mData?.let { convert(it) }
    }

    fun showView(id: Int) {
        getView<View>(id)?.visibility = View.VISIBLE
    }

    fun hideView(id: Int) {
        getView<View>(id)?.visibility = View.GONE
    }

    /**
     * Null item data is ignored, so the previous count and data stay in place.
     */
    fun bindBeforeConvert(itemCount: Int, itemData: T?) {
        if (itemData != null) {
            mAdapterCount = itemCount
            mData = itemData
        }
    }

    fun bindOnCreate(baseV: BaseV, baseAdapter: BaseAdapter?) {
        mBaseV = baseV
        mBaseAdapter = baseAdapter
    }

    fun createBaseAdapter(block: BaseAdapter.() -> Unit): BaseAdapter {
        // mBaseV must already be set, usually by bindOnCreate, or the !! throws.
        return BaseAdapter(mBaseV!!).apply(block)
    }

}
