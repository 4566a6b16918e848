/*
 * Feeds a ViewPager from a list of HolderData, creating a new holder for each page through
 * HolderRegistry by the item's itemType. Each holder class has to be registered before its pages
 * are instantiated. setNewData replaces the list and notifies the pager.
 */
package com.cyvozo.lib.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.util.SuperTypeResolver

class BasePagerAdapter(val baseV: BaseV) : PagerAdapter() {

    var holderManager = HolderRegistry()

    private val data = mutableListOf<HolderData>()

    inline fun <reified T : BaseHolder<*>> register() {
        SuperTypeResolver.resolveTypeArgument(T::class.java, HolderData::class.java)?.let {
            // Holder classes whose data type can't be resolved are skipped without error.
            holderManager.holderClasses[it.name.hashCode()] = T::class.java
        }
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return data.size.intOrDefault()
    }

    fun setNewData(data: List<HolderData>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE makes the pager destroy and re-instantiate every page on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        // 大坑, 否则notify没效果
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // An item type with no registered holder throws here.
        val holder: BaseHolder<HolderData> = holderManager.createHolder(container, data[position].itemType)
                ?: throw  IllegalArgumentException("instantiateItem failed, position = $position")
        // The adapter argument is null because the pager is not a BaseAdapter; binding comes first
        // so mBaseV is set before convert.
        holder.bindOnCreate(baseV, null)
        container.addView(holder.itemView)
        holder.bindBeforeConvert(count, data[position])
        // The page key is the view itself, which matches the identity check and the cast in
        // destroyItem.
        return holder.itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
