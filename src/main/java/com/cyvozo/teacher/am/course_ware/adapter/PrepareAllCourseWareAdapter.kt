/*
 * Adapter for course-ware lists that maps each holder's data class to the holder class that binds
 * it. The first-level and second-level holders are registered at construction. getAllZmCourseWare
 * passes the adapter's current items to CourseWareUtil to obtain a list of second-level entries.
 */
package com.cyvozo.teacher.am.course_ware.adapter

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.course_ware.holder.ZmCourseWareFirstHolder
import com.cyvozo.teacher.am.course_ware.holder.ZmCourseWareSecondHolder
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil

class PrepareAllCourseWareAdapter(baseV: BaseV) : BaseAdapter(baseV) {
    init {
        // holders are registered under the hash of the data type they bind
        SuperTypeResolver.resolveTypeArgument(ZmCourseWareFirstHolder::class.java, HolderData::class.java)?.let {
            holderManager.holderClasses.put(it.name.hashCode(), ZmCourseWareFirstHolder::class.java)
        }
        SuperTypeResolver.resolveTypeArgument(ZmCourseWareSecondHolder::class.java, HolderData::class.java)?.let {
            holderManager.holderClasses.put(it.name.hashCode(), ZmCourseWareSecondHolder::class.java)
        }
    }


    fun getAllZmCourseWare(): List<ZmCourseWareSecondData> {
        return CourseWareUtil.getAllZmCourseWareSecondData(data)
    }
}
