/*
 * Base class for the circle search result pages, where each subclass supplies the data request in
 * loadHolderData. The search keyword is kept in one field, which can be filled from fragment
 * arguments or by searchByKeyword. searchByKeyword stores the keyword and then reloads the list
 * through the LCE delegate, and subclasses read it back with keyword() when they query
 * SearchModelRepo. The adapter is also given the tag, teacher, header and footer holders, so any
 * page can show those rows. Pull-to-refresh is off, page numbers start at 0, and an empty search
 * shows its own layout.
 */
package com.cyvozo.teacher.am.teacherscircle.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.AbsZmCircleTopicListFragment
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleSearchFooterHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleSearchHeaderHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleSearchTagHolder
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleSearchTeacherHolder

/**
 * 圈子搜索的Fragment的通用基类
 */
abstract class AbsZmCircleSearchFragment : AbsZmCircleTopicListFragment(), ICircleSearch {

    // -----------------作为Fragment的参数与适配器注册---------------------
    @FieldOption
    private var keyword: String? = null

    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)

        adapter.holderManager.apply {
            // Each holder's HolderData type argument is resolved, and the hash of that class name
            // becomes the view-type key for the holder; if resolution returns null, the holder is
            // simply not registered.
            SuperTypeResolver.instance.resolveTypeArgument(ZmCircleSearchTagHolder::class.java, HolderData::class.java)?.run {
                holderClasses.put(this.name.hashCode(), ZmCircleSearchTagHolder::class.java)
            }
            SuperTypeResolver.instance.resolveTypeArgument(ZmCircleSearchTeacherHolder::class.java, HolderData::class.java)?.run {
                holderClasses.put(this.name.hashCode(), ZmCircleSearchTeacherHolder::class.java)
            }
            SuperTypeResolver.instance.resolveTypeArgument(ZmCircleSearchHeaderHolder::class.java, HolderData::class.java)?.run {
                holderClasses.put(this.name.hashCode(), ZmCircleSearchHeaderHolder::class.java)
            }
            SuperTypeResolver.instance.resolveTypeArgument(ZmCircleSearchFooterHolder::class.java, HolderData::class.java)?.run {
                holderClasses.put(this.name.hashCode(), ZmCircleSearchFooterHolder::class.java)
            }
        }
    }

    // -----------------搜索功能的最终实现---------------------
    override fun searchByKeyword(keyword: String, needSave: Boolean) {
        this.keyword = keyword
        // The keyword is stored before this check, so keyword() returns the new value even when
        // isFastClick() is false and no reload is started.
        if (isFastClick()) {
            getLceDelegate().refreshData(false)
        }
    }

    override fun keyword() = stringOrEmpty(keyword)


    // ---------------列表配置-------------------
    override fun enableRefresh() = false

    override fun createEmptyView(context: Context): View? {
        return LayoutInflater.from(this.context).inflate(R.layout.layout_empty_search_result, null)
    }

    /**
     * Subclasses compare pageNo with pageStart() to mark a first-page request.
     */
    override fun pageStart() = 0


    // -----------------Fragment参数---------------------
    fun putKeyword(keyword: String): AbsZmCircleSearchFragment = putArgs("keyword" to keyword)
}
