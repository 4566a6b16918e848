/*
 * Callback contract for knowledge selection: it receives the loaded knowledge list and shows one
 * level-two course-system point, which may be null.
 */
package com.cyvozo.teacher.am.knowledge.utils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo

interface KnowledgeSelectCallback {
    fun onKnowledgeListLoaded(list : ArrayList<MultiItemEntity>)
    fun showKnowledgePoint(courseSystemThird : CourseSystemLevelTwo?)
}
